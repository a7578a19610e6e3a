// Stand-in for the DI library's definition parameters
package parameters;

import java.util.ArrayList;

public class ParameterList {
    public final ArrayList<Object> values = new ArrayList<>();
}
