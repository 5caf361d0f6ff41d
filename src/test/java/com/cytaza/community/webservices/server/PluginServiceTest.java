/*
 * Installs plugins through the plugin web service from zip archives built in memory, then checks
 * the listed info and uninstalls them. The second test shows that each of four inputs raises
 * PluginException: a duplicate name, a zip without plugin.xml, a plugin.xml without a name, and
 * bytes that are not a zip. The first install must still be listed exactly once afterwards.
 */
package com.cytaza.community.webservices.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.cytaza.base.plugin.PluginException;
import com.cytaza.community.webservices.PluginService;
import com.cytaza.community.webservices.WSPluginInfo;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;

public class PluginServiceTest {

    @Test
    public void installsListsAndUninstallsAPlugin() throws Exception {
        PluginService plugins = TestServer.client(PluginService.class);
        byte[] zip = zip("plugin.xml", "<plugin><name>plugin-hello</name><version>1.0</version><description>Says hello</description></plugin>");
        // installPlugin returns the names it installed, here the single name from the plugin.xml
        // descriptor.
        assertEquals(List.of("plugin-hello"), plugins.installPlugin(zip));
        WSPluginInfo info = find(plugins.getPluginInfo());
        assertEquals("1.0", info.getVersion());
        assertEquals("Says hello", info.getDescription());

        plugins.uninstallPlugin("plugin-hello");
        // After uninstalling, find returns null because no entry named plugin-hello remains.
        assertEquals(null, find(plugins.getPluginInfo()));
    }

    @Test
    public void rejectsConflictsAndZipsThatAreNoPlugin() throws Exception {
        PluginService plugins = TestServer.client(PluginService.class);
        plugins.installPlugin(zip("plugin.xml", "<plugin><name>plugin-twice</name></plugin>"));
        for (byte[] data : new byte[][] {zip("plugin.xml", "<plugin><name>plugin-twice</name></plugin>"),
                zip("readme.txt", "no plugin"), zip("plugin.xml", "<plugin/>"), "not a zip".getBytes()}) {
            try {
                plugins.installPlugin(data);
                fail();
            }
            catch (PluginException expected) {
            }
        }
        // The rejected duplicate must not have added a second entry under the same name.
        assertEquals(1, plugins.getPluginInfo().stream().filter(p -> p.getName().equals("plugin-twice")).count());
    }

    /**
     * Looks up plugin-hello. A null list is treated as empty, so a server without plugins yields
     * null instead of an exception.
     */
    private static WSPluginInfo find(List<WSPluginInfo> infos) {
        for (WSPluginInfo info : infos == null ? List.<WSPluginInfo>of() : infos) {
            if (info.getName().equals("plugin-hello")) {
                return info;
            }
        }
        return null;
    }

    /**
     * Builds a zip holding one entry. Closing the stream writes the zip's trailing directory, so
     * toByteArray is called only after the try block.
     */
    private static byte[] zip(String name, String content) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry(name));
            zip.write(content.getBytes("UTF-8"));
        }
        return bytes.toByteArray();
    }
}
