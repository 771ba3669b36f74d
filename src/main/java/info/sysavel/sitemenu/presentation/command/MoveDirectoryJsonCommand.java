/*
 * JSON body for the /moveDirectory endpoint, pairing a directoryId with a parentDirectoryId.
 */
package info.sysavel.sitemenu.presentation.command;

import lombok.Data;

@Data
public class MoveDirectoryJsonCommand {

    private String siteMenuId;
    private Integer directoryId;
    private Integer parentDirectoryId;

}
