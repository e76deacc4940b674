package com.talbevan.host;

import com.talbevan.piratesfight.client.bean.ErrorType;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Stands in for the game server's resource service: the files the client keeps on external storage
 * and loads by path (battle pictures, profile flags, sounds ...). It serves the placeholder files
 * under stand-in/resources on the test class path. A folder there whose name ends in ".zip" is served
 * as one archive of that name; its files are the archive's entries, named relative to the folder the
 * archive lies in, as the client unpacks them. The resource version is a digest of every file's path
 * and bytes, so it changes whenever a file does.
 * <ul>
 * <li>/service/resource: the version (resource-request → resource-response);</li>
 * <li>/service/resource-lists: every file and archive of the asked version with its size, an archive with
 * its entries (resource-list-request → resource-list-response);</li>
 * <li>/resources_zip/&lt;version&gt;/&lt;path&gt;: the file's bytes.</li>
 * </ul>
 */
final class ResourceService {

    static final String FILES = "/stand-in/resources";

    /** What is served, by path: a file's bytes or an archive's. */
    private final Map<String, byte[]> served = new TreeMap<String, byte[]>();
    /** An archive's entries by its path: entry name to size. */
    private final Map<String, Map<String, Integer>> archives = new TreeMap<String, Map<String, Integer>>();
    private final String version;

    ResourceService(GameServer server) throws Exception {
        URL root = ResourceService.class.getResource(FILES);
        if (root == null) {
            throw new IOException(FILES + " is not on the class path");
        }
        MessageDigest digest = MessageDigest.getInstance("SHA-1");
        collect(new File(root.toURI()), "", digest);
        version = hex(digest.digest()).substring(0, 12);

        server.handle("/service/resource", new GameServer.Handler() {
            public void handle(GameServer.Exchange exchange) throws Exception {
                Element answer = document("resource-response");
                answer.setAttribute("resource", version);
                exchange.reply(answer.getOwnerDocument());
            }
        });
        server.handle("/service/resource-lists", new GameServer.Handler() {
            public void handle(GameServer.Exchange exchange) throws Exception {
                String asked = exchange.attribute("resource");
                if (!version.equals(asked)) {
                    exchange.fail(ErrorType.RESOURCE_NOT_AVAILABLE, "no resource version " + asked);
                    return;
                }
                Element answer = document("resource-list-response");
                Element list = child(answer, "resource-list");
                for (Map.Entry<String, byte[]> file : served.entrySet()) {
                    Element element = file(list, file.getKey(), file.getValue().length);
                    Map<String, Integer> entries = archives.get(file.getKey());
                    if (entries != null) {
                        Element inside = child(element, "entries");
                        for (Map.Entry<String, Integer> entry : entries.entrySet()) {
                            file(inside, entry.getKey(), entry.getValue());
                        }
                    }
                }
                exchange.reply(answer.getOwnerDocument());
            }
        });
        server.handle("/resources_zip/", new GameServer.Handler() {
            public void handle(GameServer.Exchange exchange) {
                String path = exchange.getPath().substring("/resources_zip/".length());
                int slash = path.indexOf('/');
                byte[] bytes = slash < 0 || !version.equals(path.substring(0, slash)) ? null : served.get(path.substring(slash + 1));
                if (bytes == null) {
                    exchange.notFound();
                } else {
                    exchange.reply(bytes, path.endsWith(".zip") ? "application/zip" : "application/octet-stream");
                }
            }
        });
    }

    private void collect(File dir, String prefix, MessageDigest digest) throws IOException {
        File[] children = dir.listFiles();
        Arrays.sort(children);
        for (File child : children) {
            String path = prefix + child.getName();
            if (child.isDirectory() && child.getName().endsWith(".zip")) {
                Map<String, Integer> entries = new LinkedHashMap<String, Integer>();
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                ZipOutputStream zip = new ZipOutputStream(bytes);
                pack(child, "", zip, entries);
                zip.close();
                served.put(path, bytes.toByteArray());
                archives.put(path, entries);
                digest.update(path.getBytes("UTF-8"));
                digest.update(bytes.toByteArray());
            } else if (child.isDirectory()) {
                collect(child, path + "/", digest);
            } else {
                byte[] bytes = Files.readAllBytes(child.toPath());
                served.put(path, bytes);
                digest.update(path.getBytes("UTF-8"));
                digest.update(bytes);
            }
        }
    }

    private static void pack(File dir, String prefix, ZipOutputStream zip, Map<String, Integer> entries) throws IOException {
        File[] children = dir.listFiles();
        Arrays.sort(children);
        for (File child : children) {
            String name = prefix + child.getName();
            if (child.isDirectory()) {
                pack(child, name + "/", zip, entries);
            } else {
                byte[] bytes = Files.readAllBytes(child.toPath());
                zip.putNextEntry(new ZipEntry(name));
                zip.write(bytes);
                zip.closeEntry();
                entries.put(name, bytes.length);
            }
        }
    }

    private static Element document(String name) throws Exception {
        Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element root = document.createElement(name);
        document.appendChild(root);
        return root;
    }

    private static Element child(Element parent, String name) {
        Element child = parent.getOwnerDocument().createElement(name);
        parent.appendChild(child);
        return child;
    }

    private static Element file(Element parent, String name, long size) {
        Element file = child(parent, "file");
        file.setAttribute("name", name);
        file.setAttribute("size", String.valueOf(size));
        return file;
    }

    private static String hex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
