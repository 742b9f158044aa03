package g.b.a.b.i;

/**
 * Stand-in for the address picker's province (not served here).
 */
public class f_2 {

    final String name;

    public f_2(String name) {
        this.name = name;
    }
}
