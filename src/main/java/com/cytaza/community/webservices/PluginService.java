package com.cytaza.community.webservices;

import com.cytaza.base.UnauthorizedException;
import com.cytaza.base.plugin.PluginException;

import java.io.IOException;
import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

import org.codehaus.jra.Delete;
import org.codehaus.jra.Get;
import org.codehaus.jra.HttpResource;
import org.codehaus.jra.Post;

/**
 * <p>Interface for exposing methods in PluginManager</p>
 *
 */
@WebService(name = "PluginServicePort", serviceName = "PluginService", targetNamespace = "http://cytaza.com/clearspace/webservices")
public interface PluginService {

    /**
     * Returns a list of all the plugin infos installed in Clearspace
     *
     * @return a list of all the plugin infos installed in Clearspace
     * @throws UnauthorizedException
     */
    @WebMethod
    @Get
    @HttpResource(location = "/plugins")
    List<WSPluginInfo> getPluginInfo() throws UnauthorizedException;

    /**
     * Uninstalls the plugin specified by <tt>pluginName</tt>
     *
     * @param pluginName The name of the plugin to uninstall
     * @throws UnauthorizedException
     */
    @WebMethod
    @Delete
    @HttpResource(location = "/plugins/{pluginName}")
    void uninstallPlugin(@WebParam(name = "pluginName") String pluginName) throws UnauthorizedException;

    /**
     * Installs a plugin to clearspace by using the bytes contained in <tt>data</tt>. <tt>data</tt> must the contents
     * of a legal plugin zip file in a zip file format.
     *
     * @param data          the contents of a legal plugin zip
     * @return The plugin names of the installed plugin(s). The result can have more than one plugins if a plugin has
     *         dependencies that are not already installed in Clearspace.
     * @throws IOException
     * @throws PluginException If installing the plugin(s) causes a conflicts with one or more installed plugins.
     *                         Example of a conflict is when attempting to the new plugin(s) require a different
     *                         version of a class that is being by another installed plugin. If this exception
     *                         is thrown then the installation of the new plugin(s) will not occur.
     * @throws UnauthorizedException
     */
    @WebMethod
    @Post
    @HttpResource(location = "/plugins")
    List<String> installPlugin(@WebParam(name="data") byte[] data) throws IOException, PluginException, UnauthorizedException;
}
