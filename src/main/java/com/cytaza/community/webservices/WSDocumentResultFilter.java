package com.cytaza.community.webservices;

import javax.xml.bind.annotation.XmlType;

/**
 * Adds document criteria to the base result filter.
 */
@XmlType(name = "DocumentResultFilter")
public class WSDocumentResultFilter extends WSResultFilter {

    /**
     * Only documents in one of these states (the WSDocumentVersion constants); null means any state.
     */
    private String[] documentStates;

    /**
     * <p>Creates a default filter: published documents, most recently modified first.</p>
     */
    public static WSDocumentResultFilter createDefaultFilter() {
        WSDocumentResultFilter resultFilter = new WSDocumentResultFilter();
        // Only PUBLISHED documents match; call setDocumentStates(null) to match every state.
        resultFilter.setDocumentStates(new String[] { WSDocumentVersion.PUBLISHED });
        return resultFilter;
    }

    public String[] getDocumentStates() {
        return documentStates;
    }

    /**
     * The array is kept as passed, so later changes by the caller change this filter.
     */
    public void setDocumentStates(String[] documentStates) {
        this.documentStates = documentStates;
    }
}
