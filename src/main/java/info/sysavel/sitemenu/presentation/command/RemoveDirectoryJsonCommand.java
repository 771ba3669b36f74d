/*
 * Lombok-generated data holder naming a site menu and one directory in it.
 */
package info.sysavel.sitemenu.presentation.command;

import lombok.Data;

@Data
public class RemoveDirectoryJsonCommand {
    private String siteMenuId;
    private Integer directoryId;
}
