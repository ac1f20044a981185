/*
 * Turns message codes into UI feedback on the owning activity. Code 10004 shows an indeterminate
 * progress dialog, and codes 10000 to 10003, 10005 and 10006 show a toast or an alert titled by
 * the purchase operation and then dismiss that dialog. For codes 10001 to 10003, msg.obj carries
 * the alert text.
 */
package cyvidex.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

public class DialogHandler extends Handler {
    private CyvidexAndroid activity;
    public ProgressDialog progressDialog;

    /**
     * The cast needs the activity to be a CyvidexAndroid, or it throws ClassCastException.
     */
    public DialogHandler(Activity activity) {
        super();
        this.activity = (CyvidexAndroid) activity;
        this.progressDialog = new ProgressDialog(this.activity);
        this.progressDialog.setIndeterminate(true);
        this.progressDialog.setMessage("请稍后...");
    }

    private void showToast(String text) {
        Toast.makeText(this.activity, "初始化成功", Toast.LENGTH_LONG).show();
    }

    public void showProgress() {
        // progressDialog is public and can be set to null from outside, so it is rebuilt here with
        // the same settings.
        if (this.progressDialog == null) {
            this.progressDialog = new ProgressDialog(this.activity);
            this.progressDialog.setIndeterminate(true);
            this.progressDialog.setMessage("请稍后....");
        }
        // Checking isShowing keeps repeated 10004 messages from calling show again on a dialog
        // that is already up.
        if (!this.progressDialog.isShowing()) {
            this.progressDialog.show();
        }
    }

    public void showAlert(String title, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setTitle(title)
                .setIcon(this.activity.getResources().getDrawable(R.drawable.icon));
        // A null message, for example when msg.obj is null, becomes "Undefined error".
        if (msg == null) {
            msg = "Undefined error";
        }
        // The OK button only dismisses the alert.
        builder.setMessage(msg).setPositiveButton("OK", new DismissListener(this));

        AlertDialog alert = builder.create();
        alert.show();
    }

    public ProgressDialog getProgressDialog() {
        return this.progressDialog;
    }

    public void handleMessage(Message msg) {
        // Codes not listed below fall through the switch and are ignored.
        super.handleMessage(msg);
        switch (msg.what) {
            case 10000:
                showToast((String) msg.obj);
                // The progress dialog is dismissed after each result, so a 10004 shown earlier
                // closes when the operation reports back.
                getProgressDialog().dismiss();
                break;
            case 10001:
                showAlert("商品购买", (String) msg.obj);
                getProgressDialog().dismiss();
                break;
            case 10002:
                showAlert("已购商品查询", (String) msg.obj);
                getProgressDialog().dismiss();
                break;
            case 10003:
                showAlert("已购商品退订", (String) msg.obj);
                getProgressDialog().dismiss();
                break;
            case 10004:
                showProgress();
                break;
            case 10005:
                showAlert("商品购买", "短信发送成功");
                getProgressDialog().dismiss();
                break;
            case 10006:
                showAlert("商品购买", "短信发送失败请稍后再试");
                getProgressDialog().dismiss();
                break;

        }
    }
}
