package g.b.a.b.h;

import g.b.a.b.i.b;
import g.b.a.b.i.c;
import g.b.a.b.i.f_2;

/**
 * Stand-in for the address picker's listener (not served here): hears the picked province, city
 * and county.
 */
public interface g_2 {

    void a(f_2 province, b city, c county);
}
