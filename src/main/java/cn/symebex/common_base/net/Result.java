/*
 * Contract a response wrapper must meet for GetBeanFunc to unwrap it.
 */
package cn.symebex.common_base.net;

public interface Result<T> {

    boolean isSuccess();

    int getCode();

    String getMessage();

    T getData();
}
