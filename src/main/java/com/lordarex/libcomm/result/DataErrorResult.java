/*
 * Result that carries both the parsed data and an ErrorResult, stamped with the current time by
 * DataResult.
 */
package com.lordarex.libcomm.result;

public class DataErrorResult<Data> extends  DataResult<Data> {


    private ErrorResult error;

    public DataErrorResult(Data data, ErrorResult error) {
        super(data);
        this.error = error;
    }

    public ErrorResult getError() {
        return error;
    }
}
