/*
 * Event carrying a String payload through BaseEvent's generic type parameter.
 */
package unnamed;

import com.xm.ark.base.common.BaseEvent;

public class StringEvent extends BaseEvent<String> {

}
