/*
 * Counts each web service call as a page view. In the outgoing send phase it gets a dotted name
 * for the call from the message and wraps it in a JiveRequestWrapper typed webservice. It then
 * queues the wrapper on the page-view meter, which is looked up from Spring once and kept.
 */
package com.cytaza.community.webservices;

import com.cytaza.community.license.metering.pageview.JivePageViewType;
import com.cytaza.community.license.metering.pageview.impl.JivePageViewMeter;
import com.cytaza.community.license.metering.pageview.impl.JiveRequestWrapper;
import com.cytaza.community.lifecycle.JiveApplication;

import javax.xml.namespace.QName;

import org.apache.cxf.message.Message;
import org.apache.cxf.phase.AbstractPhaseInterceptor;
import org.apache.cxf.phase.Phase;
import org.apache.cxf.service.model.BindingMessageInfo;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class WSPageViewInterceptor extends AbstractPhaseInterceptor<Message> {
    private static final Logger log = LogManager.getLogger(WSPageViewInterceptor.class.getName());

    private JivePageViewMeter pageViewMeter;

    public WSPageViewInterceptor() {
        super(Phase.SEND);
    }

    public void handleMessage(Message message) {

        JiveRequestWrapper requestWrapper = new JiveRequestWrapper();
        String uri = null;

        try {
            // Any exception thrown while reading the message is logged, and the code falls back to
            // the default. A null result also falls back, so a name is always set before queuing.
            uri = getUri(message);
        } catch (Exception e) {
            log.error("Failed to derive a uri from the message object, "+message.toString()+"; defaulting to '__webservice'", e);
        }
        if(uri == null) {
            uri = "__webservice";
        }
        requestWrapper.setUri(uri);
        requestWrapper.setPageViewType(JivePageViewType.webservice);

        getPageViewMeter().queueRequest(requestWrapper);
    }

    private String getUri(Message message) {
        // JAX-WS calls store their service QName under this exchange key. A non-null value selects
        // SOAP-style naming, and null means a JAX-RS call.
        QName serviceQName = (QName) message.getExchange().get("javax.xml.ws.wsdl.service");

        // JAXWS
        if (serviceQName != null) {
            BindingMessageInfo bindingInfo = (BindingMessageInfo) message.get(BindingMessageInfo.class.getName());
            QName operationQName = bindingInfo.getBindingOperation().getOperationInfo().getName();

            // For example, service DocumentService with operation getDocument gives
            // "DocumentService.getDocument".
            return serviceQName.getLocalPart() + "." + operationQName.getLocalPart();
        }
        // JAXRS
        else {
            String uri = (String) message.get(Message.ENDPOINT_ADDRESS);

            if (uri != null) {
                // The split must give exactly two parts. For example, ".../__services/v2/docs/"
                // gives "v2/docs/", which becomes "v2.docs." and then "v2.docs". If the marker is
                // at the very end, or appears twice, the part count differs and the next marker is
                // tried instead.
                String[] split = uri.split("__services/");

                if (split != null && split.length == 2) {
                    uri = split[1].replaceAll("/", ".");
                }
            	else {
                    // If neither marker matches, uri keeps the full endpoint address unchanged.
                    split = uri.split("rpc/rest/");

                    if (split != null && split.length == 2) {
                        uri = split[1].replaceAll("/", ".");
                    }
            	}

                // Only one trailing dot is removed, so an address ending in "//" still leaves one
                // dot.
                if(uri.endsWith(".")) {
                    uri = uri.substring(0, uri.lastIndexOf("."));
                }
            }

            // This is null when the message has no endpoint address, and handleMessage then uses
            // the default name.
            return uri;
        }
    }

    public JivePageViewMeter getPageViewMeter() {
        // Fetched lazily on first use and cached.
        if (pageViewMeter == null) {
            pageViewMeter = (JivePageViewMeter) JiveApplication.getContext().getSpringBean("pageViewMeterImpl");
        }

        return pageViewMeter;
    }
}
