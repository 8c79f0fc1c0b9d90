package com.sydabex.com.railwayapp.Extra_Class;

public class Train_number_class {
    private String id, name;

    public Train_number_class(String id, String name) {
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
