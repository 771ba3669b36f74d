/*
 * Lombok-generated data holder naming a site menu and one working page in it.
 */
package info.sysavel.sitemenu.presentation.command;

import lombok.Data;

@Data
public class RemovePageJsonCommand {
    private String siteMenuId;
    private String workingPageId;
}
