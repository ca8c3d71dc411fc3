/*
 * Two-level tree node with an int id, name and parent_id. Its children carry the same three fields
 * but have no children of their own.
 */
package com.lorrorix.intentionmedical.beans;

import java.util.List;

public class IdNameParentId {

    public int id;
    public String name;
    public int parent_id;
    public List<children> children;

    public static class children {

        public int id;
        public String name;
        public int parent_id;
    }
}
