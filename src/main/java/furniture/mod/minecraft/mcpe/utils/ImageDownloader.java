/*
 * Downloads one file over HTTP GET into the Minecraft folder of external storage and reports
 * progress in a notification. The constructor posts an ongoing notification at 0%. doInBackground
 * streams the response in 1024-byte chunks and publishes a percentage, which onProgressUpdate
 * shows only when it rises. onPostExecute closes the notification and toasts either the error text
 * or the target folder. doInBackground returns null on success and a message string on failure, so
 * the outcome reaches the user only through that toast.
 */
package furniture.mod.minecraft.mcpe.utils;

import android.app.NotificationManager;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;
import android.widget.Toast;

import furniture.mod.minecraft.mcpe.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageDownloader extends AsyncTask<String, Integer, String> {
    private NotificationCompat.Builder mBuilder;
    /**
     * Both values come from the constructor; name is the notification title and also the file name
     * inside the download folder.
     */
    private final String strUrl, name;
    private File file;
    /**
     * Set in doInBackground and read by onPostExecute for the success toast; it stays null if the
     * task fails before the folder step.
     */
    private String dirPath;
    private int progress;
    private final Context context;
    private final NotificationManager mNotifyManager;

    private boolean isDownload = false;
    private int number;

    public ImageDownloader(Context context, String strUrl, String name) {
        this.strUrl = strUrl;
        this.name = name;
        this.context = context;
        //Temp notification
        mNotifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mBuilder = new NotificationCompat.Builder(context)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setProgress(100, 0, false)
                .setContentTitle(name)
                .setContentText("Downloaded 0%")
                .setOngoing(true);

        // Posts under the id held in number, which every later notify and cancel in this class
        // also uses, so each update replaces this notification.
        mNotifyManager.notify(number, mBuilder.build());
    }

    @Override
    protected String doInBackground(String... sUrl) {
        InputStream input = null;
        OutputStream output = null;
        HttpURLConnection connection = null;
        try {
            // Reads from the URL passed to the constructor; the execute arguments in sUrl are not
            // consulted.
            URL url = new URL(strUrl);

            connection = (HttpURLConnection) url.openConnection();

            connection.setRequestMethod("GET");

            connection.setDoOutput(false);

            connection.connect();

            // Any status other than 200 ends the task before anything is written, and a message
            // such as "Server returned HTTP 404 Not Found" is toasted by onPostExecute.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return "Server returned HTTP " + connection.getResponseCode()
                        + " " + connection.getResponseMessage();
            }

            // This is -1 when the server sends no length; progress is then never published and the
            // notification stays at 0% until onPostExecute.
            int fileLength = connection.getContentLength();

            input = connection.getInputStream();

            File dir = new File(Environment.getExternalStorageDirectory().toString(),
                    Constants.DOWNLOAD_DIR_SKINS);
            dirPath = dir.getAbsolutePath();
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File target = new File(dir, name);
            String dirCanonical = dir.getCanonicalPath() + File.separator;
            // Comparing canonical paths rejects a name that leads out of the folder, such as
            // "../x", because its resolved path no longer starts with the folder path plus the
            // separator.
            if (!target.getCanonicalPath().startsWith(dirCanonical)) {
                return "Invalid file name: " + name;
            }
            file = target;
            output = new FileOutputStream(file);

            byte data[] = new byte[1024];
            long total = 0;
            int count;


            // Cancellation is checked once per chunk read; after a cancel, AsyncTask calls
            // onCancelled instead of onPostExecute.
            while ((count = input.read(data)) != -1) {
                //If cancel
                if (isCancelled()) {
                    input.close();
                    return null;
                }
                // The percentage is total*100/fileLength, computed as a long; 512 of 2048 bytes
                // gives 25. No progress is published when the length is unknown.
                total += count;
                // publishing the progress....
                if (fileLength > 0)
                    publishProgress((int) (total * 100 / fileLength));
                output.write(data, 0, count);
            }
        } catch (Exception e) {
            // Any exception, including IO and security errors, becomes the result string that is
            // shown to the user.
            return e.toString();
        } finally {
            // Streams are closed and the connection is dropped on every path, including the early
            // returns above.
            try {
                if (output != null)
                    output.close();
                if (input != null)
                    input.close();
            } catch (IOException ignored) {
            }

            if (connection != null)
                connection.disconnect();
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        // Updates arrive on the UI thread, and only a value above the last shown one triggers a
        // notify, so a repeated 25 causes no extra notification.
        isDownload = true;
        //notification update when progress more then before value
        if (progress[0] > getProgressValue()) {
            this.progress = progress[0];
            mBuilder.setProgress(100, this.progress, false).setContentText("Downloaded " +
                    this.progress + "%");
            mNotifyManager.notify(number, mBuilder.build());
            // At 100% the notification switches to a finished state, and then cancelAll removes
            // every notification this app has posted, not only this one.
            if (this.progress >= 100) {
                mBuilder.setContentText("Download complete").setSmallIcon(R.mipmap.ic_launcher).setProgress(0, 0, false);
                mBuilder.setOngoing(false);
                mNotifyManager.notify(number, mBuilder.build());
                //Clear all notification
                mNotifyManager.cancelAll();
                //Clear this notification
                mNotifyManager.cancel(number);
            }

        }
    }

    @Override
    protected void onPostExecute(String result) {
        // Runs after success and after any returned error alike; an error shows its message.
        mBuilder.setOngoing(false);
        mNotifyManager.notify(number, mBuilder.build());
        //Clear all notification
        mNotifyManager.cancelAll();

        mNotifyManager.cancel(number);
        // A null result means success, so the toast shows the download_toast text followed by
        // dirPath; otherwise it shows the error string.
        Toast.makeText(context, result != null ? result
                : context.getString(R.string.download_toast) + " " + dirPath, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onCancelled() {
        // Only removes the notification; no toast is shown after cancellation.
        mNotifyManager.cancel(number);
    }

    private int getProgressValue() {
        return progress;
    }
}
