/*
 * Read-only holder of five strings: an origin type and id, and a related type, name and id. The
 * ids are kept as strings, so numeric comparison needs parsing.
 */
package com.bridanor.scrm.entity.marketing;

import com.bhm.sdk.rxlibrary.rxjava.BaseResponse;

public class CopyLinkEntity extends BaseResponse {

    private String from_type;
    private String from_type_id;
    private String relevance_type;
    private String relevance_name;
    private String relevance_id;

    public String getFrom_type() {
        return from_type;
    }

    public String getFrom_type_id() {
        return from_type_id;
    }

    public String getRelevance_type() {
        return relevance_type;
    }

    public String getRelevance_name() {
        return relevance_name;
    }

    public String getRelevance_id() {
        return relevance_id;
    }
}
