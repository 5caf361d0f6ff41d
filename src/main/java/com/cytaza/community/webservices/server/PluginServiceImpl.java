/*
 * Installs plugins from zip bytes into an in-memory registry keyed by plugin name, kept in install
 * order. installPlugin has readPlugin scan the zip for its plugin.xml entry and read the name,
 * version and description from that XML. It then rejects a blank or already used name before
 * storing the plugin. Listing returns a copy of the values, uninstalling removes by name, and all
 * three public methods lock the instance.
 */
package com.cytaza.community.webservices.server;

import com.cytaza.base.plugin.PluginException;
import com.cytaza.community.webservices.PluginService;
import com.cytaza.community.webservices.WSPluginInfo;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Keeps the installed plugins in memory. A plugin is a zip with a plugin.xml at its root that
 * gives the plugin's name, version and description.
 */
public class PluginServiceImpl implements PluginService {

    private final Map<String, WSPluginInfo> plugins = new LinkedHashMap<String, WSPluginInfo>();

    public synchronized List<WSPluginInfo> getPluginInfo() {
        return new ArrayList<WSPluginInfo>(plugins.values());
    }

    public synchronized void uninstallPlugin(String pluginName) {
        plugins.remove(pluginName);
    }

    /**
     * Returns a one-element list holding the installed name; nothing is stored when reading or
     * either check fails.
     */
    public synchronized List<String> installPlugin(byte[] data) throws PluginException {
        WSPluginInfo plugin = readPlugin(data);
        if (plugin.getName() == null || plugin.getName().isBlank()) {
            throw new PluginException("plugin.xml names no plugin");
        }
        if (plugins.containsKey(plugin.getName())) {
            throw new PluginException("A plugin named " + plugin.getName() + " is already installed");
        }
        plugins.put(plugin.getName(), plugin);
        return List.of(plugin.getName());
    }

    private static WSPluginInfo readPlugin(byte[] data) throws PluginException {
        // Null data is read as an empty zip, which has no entries, so it ends in the no plugin.xml
        // exception below.
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(data == null ? new byte[0] : data))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                // Only an entry named exactly plugin.xml matches; one inside a folder, such as
                // conf/plugin.xml, does not.
                if (entry.getName().equals("plugin.xml")) {
                    Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(zip).getDocumentElement();
                    WSPluginInfo plugin = new WSPluginInfo();
                    plugin.setName(text(root, "name"));
                    plugin.setVersion(text(root, "version"));
                    plugin.setDescription(text(root, "description"));
                    return plugin;
                }
            }
        }
        catch (Exception e) {
            // Any failure while reading the zip or parsing the XML is wrapped into a
            // PluginException that keeps the cause.
            throw new PluginException("Not a plugin zip: " + e.getMessage(), e);
        }
        throw new PluginException("Not a plugin zip: no plugin.xml at its root");
    }

    private static String text(Element root, String name) {
        NodeList nodes = root.getElementsByTagName(name);
        // Takes the first element with that tag anywhere under the root, trimmed; null when there
        // is none, which installPlugin rejects for the name.
        return nodes.getLength() == 0 ? null : nodes.item(0).getTextContent().trim();
    }
}
