// Working replacement for UpdateAppUtils' button listener.
package listener;

public interface OnBtnClickListener {
    /** true: the caller handled the click, so the dialog does nothing more. */
    boolean onClick();
}
