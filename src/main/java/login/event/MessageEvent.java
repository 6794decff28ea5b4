/*
 * Reads three entries out of a result map once, at construction, into final fields. payType is the
 * one mutable part and stays null until setPayType runs.
 */
package login.event;

import java.util.Map;

/**
 * The result of a payment: the status code, its message and the raw detail, as the payment SDK
 * returns them, and the way of payment the app sets.
 */
public class MessageEvent {
    private final String code;
    private final String message;
    private final String detail;
    private String payType;

    /**
     * @param result the result map of the Alipay SDK (resultStatus, memo, result)
     */
    public MessageEvent(Map<String, String> result) {
        // A null map leaves code, message and detail all null, and so does any key the map lacks.
        this.code = result == null ? null : result.get("resultStatus");
        this.message = result == null ? null : result.get("memo");
        this.detail = result == null ? null : result.get("result");
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getDetail() {
        return detail;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }
}
