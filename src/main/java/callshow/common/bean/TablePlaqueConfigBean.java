package callshow.common.bean;

/** One entry of the remote launch-guide config: its function type (500–602) picks the guide flow. */
public class TablePlaqueConfigBean {
    private int functionType;

    public int getFunctionType() {
        return functionType;
    }

    public void setFunctionType(int functionType) {
        this.functionType = functionType;
    }
}
