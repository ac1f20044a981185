/*
 * Click listener that dismisses the dialog it was clicked in; it also holds the DialogHandler that
 * created it.
 */
package cyvidex.main;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
    final DialogHandler outer;

    DismissListener(DialogHandler d) {
        super();
        outer = d;
    }

    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
    }
}
