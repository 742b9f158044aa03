package g.b.a.b.i;

/**
 * Stand-in for the address picker's county (not served here); the province-and-city mode never
 * gives one.
 */
public class c {
}
