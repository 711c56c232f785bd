/*
 * Network controller that passes its context straight to BaseNetController and supplies the
 * function name that the base class asks for through getFunName.
 */
package unnamed;

import android.content.Context;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;

public class FunNetController extends BaseNetController {

    /**
     * Protected, so only subclasses or classes in this package can create one.
     */
    protected FunNetController(Context context) {
        super(context);
        StringDecoder.decode("");
    }

    @Override
    protected String getFunName() {
        // The decoded name is returned unchanged to the base class.
        String funName = StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return funName;
    }

    protected void warmUp() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
