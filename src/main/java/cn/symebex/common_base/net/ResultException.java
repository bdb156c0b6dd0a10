package cn.symebex.common_base.net;

/**
 * A request that reached the server but failed there: the server's own code and message, or a
 * local code (2 no data, 4 not logged in) from GetBeanFunc.
 */
public class ResultException extends RuntimeException {

    private final int code;

    public ResultException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
