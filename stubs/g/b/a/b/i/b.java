package g.b.a.b.i;

/**
 * Stand-in for the address picker's city (not served here): c() is its name.
 */
public class b {

    private final String name;

    public b(String name) {
        this.name = name;
    }

    public String c() {
        return name;
    }
}
