// A stand-in for the support library's Fragment: a platform Fragment, so a layout <fragment> tag inflates it.
package android.support.v4.app;

public class Fragment extends android.app.Fragment {
}
