package com.talbevan.piratesfight.client.bean.resource;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * One file of the resource tree: its path relative to the resources directory ("models/ship.zip")
 * and its size in bytes. An archive lists the files it unpacks to as entries, named relative to
 * the archive's own directory. Two files are the same when name and size match, so a local file of
 * another size counts as missing.
 */
@Root(name = "file")
public class ResourceFile {

    @Attribute(name = "name")
    private String name;

    @Attribute(name = "size")
    private long size;

    @ElementList(name = "entries", entry = "file", required = false, type = ResourceFile.class)
    private List entries;

    public ResourceFile() {
    }

    public ResourceFile(String name, long size) {
        this.name = name;
        this.size = size;
    }

    public String getName() {
        return name;
    }

    public long getSize() {
        return size;
    }

    public List getEntries() {
        return entries;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ResourceFile)) {
            return false;
        }
        ResourceFile other = (ResourceFile) o;
        return size == other.size && (name == null ? other.name == null : name.equals(other.name));
    }

    @Override
    public int hashCode() {
        return (name == null ? 0 : name.hashCode()) * 31 + (int) (size ^ (size >>> 32));
    }
}
