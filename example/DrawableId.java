/**
 * Prints the drawable IDs that one module's table gives to the names on the command line. The
 * first argument names the module, permission or teenager, and each later one a drawable. Run it
 * after the build as: java -cp target/classes example/DrawableId.java teenager ic_close
 */
public class DrawableId {
    /**
     * Every outcome prints one line, and failures go to standard error and exit with status 1; a
     * run with only a module name prints nothing and exits 0.
     */
    public static void main(String[] arguments) throws Exception {
        if (arguments.length == 0) {
            System.err.println("Name a module, permission or teenager, then its drawables.");
            System.exit(1);
        }
        Class<?> table;
        try {
            // The argument goes into the class name as typed, so the lookup is case sensitive:
            // "teenager" finds com.welsalia.teenager.R$drawable but "Teenager" does not.
            table = Class.forName("com.welsalia." + arguments[0] + ".R$drawable");
        } catch (ClassNotFoundException missing) {
            System.err.println("There is no drawable table for the module " + arguments[0] + ".");
            System.exit(1);
            // The return never runs after System.exit, but it lets the compiler see that table is
            // assigned after the catch.
            return;
        }
        // Index 0 is the module, so drawable names start at 1; the loop stops at the first missing
        // name, after the earlier names have already been printed.
        for (int index = 1; index < arguments.length; index++) {
            String name = arguments[index];
            int id;
            try {
                // getField sees only public fields, and getInt(null) reads the field without an
                // instance, which works only for a static field.
                id = table.getField(name).getInt(null);
            } catch (NoSuchFieldException missing) {
                System.err.println("The " + arguments[0] + " table has no drawable " + name + ".");
                System.exit(1);
                return;
            }
            // %08x pads to eight hex digits, so 0x7f0702a3 prints as 0x7f0702a3 and a value of
            // 0x1a would print as 0x0000001a.
            System.out.println(String.format("%s = 0x%08x", name, id));
        }
    }
}
