/*
 * Lombok-generated data holder naming a site menu, page and parent directory.
 */
package info.sysavel.sitemenu.presentation.command;

import lombok.Data;

@Data
public class MovePageJsonCommand {
    private String siteMenuId;
    private String workingPageId;
    private Integer parentDirectoryId;
}
