// Working replacement for UpdateAppUtils' check listener: whether the downloaded APK is signed with
// the same certificate (compared by MD5) as the installed app.
package listener;

public interface Md5CheckResultListener {
    void onResult(boolean isSuccess);
}
