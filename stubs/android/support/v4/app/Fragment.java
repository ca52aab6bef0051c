/*
 * Stand-in for the old support library's Fragment (com.android.support:support-v4, not served),
 * which ARouter's route compiler and runtime name when they tell fragment routes apart. The app's
 * fragments are AndroidX ones and no route leads to a fragment, so the type is only looked up.
 */
package android.support.v4.app;

public class Fragment {
}
