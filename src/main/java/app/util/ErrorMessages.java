/*
 * Maps a network-layer exception to a localized message from the app resources, looked up by
 * resource ID through MainApplication.instance. The checks run from the most specific type down,
 * and HTTP errors are split by status class.
 */
package app.util;

import com.galvator.mbsf.MainApplication;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeoutException;

import retrofit2.HttpException;

/**
 * 根据异常类型输出用户友好的错误提示。
 */
public class ErrorMessages {

    /**
     * 根据异常类型返回不同的错误提示。
     *
     * @param t 抛出的异常对象
     * @return 应该展示给用户的字符串，可能为空串
     */
    public static String getErrorMessage(Throwable t) {
        // ConnectException is an IOException, so it must be tested before the IOException branch
        // to get its own message.
        if (t instanceof ConnectException) {
            return MainApplication.instance.getResources().getString(2131689524);
        } else if (t instanceof TimeoutException || t instanceof SocketTimeoutException
                || t instanceof IOException) {
            return MainApplication.instance.getResources().getString(2131689529);
        } else if (t instanceof HttpException) {
            HttpException e = (HttpException) t;
            int code = e.code();
            if (code < 400 && code > 299)
                return MainApplication.instance.getResources()
                        .getString(2131689525);
            else if (code < 500 && code > 399)
                return MainApplication.instance.getResources()
                        .getString(2131689526);
            else if (code == 504)
                return MainApplication.instance.getResources().getString(2131689524);
            else if (code < 600 && code > 499)
                return MainApplication.instance.getResources()
                        .getString(2131689527);
            else
                return "";
        } else {
            return MainApplication.instance.getResources().getString(2131689528);
        }
    }
}
