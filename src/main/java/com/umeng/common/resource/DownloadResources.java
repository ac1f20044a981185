/*
 * Looks up, through ResourceProvider, the integer ID of the resource named for the download
 * notification.
 */
package com.umeng.common.resource;

import android.content.Context;

import com.umeng.common.ResourceProvider;

/**
 * 下载通知所用的资源 ID
 */
public class DownloadResources {
    public static int getDownloadNotificationId(Context context) {
        return ResourceProvider.getInstance(context).getId("umeng_common_download_notification");
    }
}
