package com.sydabex.com.railwayapp.Extra_Class;

public class SuggestGetSet {
    private String id, name;

    public SuggestGetSet(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
