/*
 * Stands in for the FastLib fork's BaseEntity (com.aries.library.fast.entity), which no registry
 * serves: the server's response envelope {"code":20000,"msg":"...","result":{...}}.
 */
package com.aries.library.fast.entity;

public class BaseEntity<T> {
    private int code;
    private String msg;
    private T result;

    public BaseEntity() {
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getResult() {
        return result;
    }

    public boolean isSuccess() {
        return code == 20000;
    }
}
