/*
 * Unwraps a Result into its data for use in an Rx map step, throwing ResultException instead in
 * three cases. On failure it carries the server's code and message. Code 4 is used when a
 * successful result's message mentions the user is not logged in, and code 2 when the data is null
 * or the input is not a Result.
 */
package cn.symebex.common_base.net;

import io.reactivex.functions.Function;

public class GetBeanFunc<T, R> implements Function<T, R> {


    @Override
    public R apply(T t) throws Exception {
        R t1 = null;
        if (t instanceof Result) {
            // 这里判断请求是否成功，根据自己需要的条件
            Result result = (Result) t;
            if (!result.isSuccess()) {
                throw new ResultException(result.getCode(), result.getMessage());
            } else {
                t1 = (R) result.getData();
                if (result.getMessage().contains("用户未登录")) {
                    throw new ResultException(4, "用户未登录!");
                }
            }
        }
        if (t1 == null) {
            throw new ResultException(2, "获取数据失败,请刷新重试!");
        }
        return t1;
    }
}
