/*
 * Holds one class name and can be cloned. clone makes a shallow copy and, if cloning fails,
 * returns this same instance instead of throwing.
 */
package unnamed;

public class ClickNode implements Cloneable {
    private String className;//class type

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return this;
        }
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getClassName() {
        return className;
    }

    @Override
    public String toString() {
        return AdErrorFormatter.appendChars(AdErrorFormatter.builderOf("ClickNode{class_name='"), className, '\'', '}');
    }
}
