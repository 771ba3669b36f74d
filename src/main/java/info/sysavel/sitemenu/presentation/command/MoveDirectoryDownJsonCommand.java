/*
 * JSON body for the /moveDirectoryDown endpoint, with the same three fields as the other directory
 * move commands.
 */
package info.sysavel.sitemenu.presentation.command;

import lombok.Data;

@Data
public class MoveDirectoryDownJsonCommand {

    private String siteMenuId;
    private Integer directoryId;
    private Integer parentDirectoryId;

}
