// Stand-in for the app-protection shell's runtime (shellsuperv.vmppro): it binds no protected
// method bodies. The methods it would have bound are written in place where a job needs them.
package shellsuperv;

public final class vmppro {
    private vmppro() {}

    public static void init(int index) {}
}
