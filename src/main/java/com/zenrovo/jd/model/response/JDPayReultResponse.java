package com.zenrovo.jd.model.response;

public class JDPayReultResponse {
    
    /**
     * There is no getter or setter, so num is reachable only inside this class and bean-based
     * mappers see no property.
     */
    private String num;
    
}
