/*
 * Declares downloading a file to a save path, plus a listener for failure, progress and success.
 */
package com.valvitec.red.widget.download;

public interface DownloadFile {

    interface Listener {

        void onFailure(Exception e);

        void onProgressUpdate(int downloadPercent, int fileCount);

        void onSuccess(String fileFolderPath, String zipFilePathName);
    }

    void download(String filePathName, String savePath);
}
