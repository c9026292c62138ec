package com.telbeza.common;

import org.w3c.dom.Node;

/**
 * Contains the result of an API call.
 * Has a boolean to indicate whether the call succeeded and the resulting message.
 */
public class ApiResult {
    private boolean success = false;
    private String message = "";

    public String getMessage() {
        return this.message;
    }

    public void setMessage(String text) {
        this.message = text;
    }

    public boolean isSuccess() {
        return this.success;
    }

    /**
     * Reads IsSuccess and ResultMessage from the node. Before parsing, success is false and the
     * message is "".
     */
    public static ApiResult parse(Node response) {
        ApiResult result = new ApiResult();

        result.success = XmlBuilder.getBoolean(response, "IsSuccess");
        result.message = XmlBuilder.getString(response, "ResultMessage");

        return result;
    }
}
