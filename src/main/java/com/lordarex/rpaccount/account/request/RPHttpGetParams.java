/*
 * Abstract base whose constructor fixes a new RPUrlProvider as the URL builder for MTHttpGetParams
 * subclasses.
 */
package com.lordarex.rpaccount.account.request;

import com.lordarex.libmars.comm.request.MTHttpGetParams;

public abstract class RPHttpGetParams extends MTHttpGetParams {

    public RPHttpGetParams() {
        super(new RPUrlProvider());
    }

}
