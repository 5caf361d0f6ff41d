/*
 * Blocks web service calls while the license manager reports the system as locked out. During a
 * lockout, the call goes on only if the current user can reach the "Manage System" admin page.
 * Otherwise a LockdownException stops the call.
 */
package com.cytaza.community.webservices;

import com.cytaza.community.entitlements.action.util.AdminConsoleAccessHelper;
import com.cytaza.community.license.LockdownException;
import com.cytaza.community.lifecycle.JiveApplication;

import org.apache.cxf.message.Message;
import org.apache.cxf.phase.AbstractPhaseInterceptor;
import org.apache.cxf.phase.Phase;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class WSLockdownInterceptor extends AbstractPhaseInterceptor<Message> {

    private static final Logger log = LogManager.getLogger(WSLockdownInterceptor.class.getName());

    public WSLockdownInterceptor() {
        // PRE_INVOKE runs just before the service method, so a rejected call never reaches the
        // service.
        super(Phase.PRE_INVOKE);
    }

    public void handleMessage(Message message) {
        if (JiveApplication.getContext().getLicenseManager().isSystemLockedOut()) {
            AdminConsoleAccessHelper adminConsoleAccessHelper = new AdminConsoleAccessHelper();
            // The check runs only during a lockout, so normal traffic pays for no permission
            // lookup.
            if(!adminConsoleAccessHelper.checkPageAccess(JiveApplication.getContext().getAuthenticationProvider().getJiveUser(),new String[] {"Manage System"})) {
                throw new LockdownException("The system is locked out.");
            }
        }
    }
}
