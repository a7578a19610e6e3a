// Stand-in for the DI library's application (obfuscated name): holds the container
package mb;

import e7.x_2;

public class a_2 {
    public final x_2 a = new x_2();
    public boolean b = true;
}
