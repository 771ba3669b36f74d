/*
 * Applies editing commands to the single in-memory site menu kept by a SiteMenuHolder. Every
 * command except create goes through change, which locks the holder, checks the menu id and
 * mutates the held menu in place. Directories sit in a map keyed by integer id, and each has an
 * ordered item list of pages and subdirectory entries. A subdirectory entry repeats its
 * directory's name and path segment, and items are found by scanning every list. Unknown ids end
 * in NotFoundException (404), and moving a directory into its own subtree ends in
 * BadRequestException (400).
 */
package info.sysavel.sitemenu.presentation;

import info.sysavel.sitemenu.presentation.command.AddDirectoryJsonCommand;
import info.sysavel.sitemenu.presentation.command.AddPageJsonCommand;
import info.sysavel.sitemenu.presentation.command.ChangePagePathSegmentJsonCommand;
import info.sysavel.sitemenu.presentation.command.EditDirectoryJsonCommand;
import info.sysavel.sitemenu.presentation.command.MoveDirectoryDownJsonCommand;
import info.sysavel.sitemenu.presentation.command.MoveDirectoryJsonCommand;
import info.sysavel.sitemenu.presentation.command.MoveDirectoryUpJsonCommand;
import info.sysavel.sitemenu.presentation.command.MovePageDownJsonCommand;
import info.sysavel.sitemenu.presentation.command.MovePageJsonCommand;
import info.sysavel.sitemenu.presentation.command.MovePageUpJsonCommand;
import info.sysavel.sitemenu.presentation.command.RemoveDirectoryJsonCommand;
import info.sysavel.sitemenu.presentation.command.RemovePageJsonCommand;
import info.sysavel.sitemenu.presentation.data.SiteMenuJsonDto;
import info.sysavel.sitemenu.presentation.data.SiteMenuJsonDto.DirectoryDto;
import info.sysavel.sitemenu.presentation.data.SiteMenuJsonDto.DirectoryItemDto;
import info.sysavel.sitemenu.presentation.data.SiteMenuJsonDto.PageDto;
import info.sysavel.sitemenu.presentation.data.SiteMenuJsonDto.SubDirectoryDto;

import jakarta.ws.rs.BadRequestException;
import jakarta.ws.rs.NotFoundException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Consumer;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class SiteMenuCommandService implements SiteMenuCommandApi {

    /**
     * Shared with the query side; every read and write of the menu happens under this object's
     * monitor.
     */
    private final SiteMenuHolder holder;

    @Override
    public void create() {
        SiteMenuJsonDto siteMenu = new SiteMenuJsonDto();
        siteMenu.setSiteMenuId(UUID.randomUUID().toString());
        siteMenu.setRootDirectoryId(0);
        // The root gets id 0 and an empty name and path. It is wrapped in a HashMap because Map.of
        // is immutable and later commands put and remove entries.
        siteMenu.setAllDirectories(new HashMap<>(Map.of(0, newDirectory(0, "", ""))));
        // Replaces any earlier menu with one under a new random id, so commands that carry the old
        // id answer 404.
        synchronized (holder) {
            holder.setSiteMenu(siteMenu);
        }
    }

    @Override
    public void addDirectory(AddDirectoryJsonCommand command) {
        change(command.getSiteMenuId(), siteMenu -> {
            // Looked up first, so an unknown parent answers 404 before anything is added.
            DirectoryDto parent = directory(siteMenu, command.getParentDirectoryId());
            // The new id is the largest key plus one, e.g. keys {0, 1, 2} give 3. The root is in
            // no item list, so it can never be taken out, and the key set is never empty.
            int directoryId = Collections.max(siteMenu.getAllDirectories().keySet()) + 1;
            siteMenu.getAllDirectories().put(directoryId,
                    newDirectory(directoryId, command.getName(), command.getPathSegment()));
            SubDirectoryDto subDirectory = new SubDirectoryDto();
            subDirectory.setDirectoryId(directoryId);
            subDirectory.setName(command.getName());
            subDirectory.setPathSegment(command.getPathSegment());
            // Appended at the end of the parent's list, alongside the map entry made above.
            parent.getItems().add(subDirectory);
        });
    }

    @Override
    public void moveDirectoryUp(MoveDirectoryUpJsonCommand command) {
        moveBy(command.getSiteMenuId(), command.getParentDirectoryId(), command.getDirectoryId(), -1);
    }

    @Override
    public void moveDirectoryDown(MoveDirectoryDownJsonCommand command) {
        moveBy(command.getSiteMenuId(), command.getParentDirectoryId(), command.getDirectoryId(), 1);
    }

    @Override
    public void moveDirectory(MoveDirectoryJsonCommand command) {
        change(command.getSiteMenuId(), siteMenu -> {
            item(siteMenu, command.getDirectoryId()); // the root, in no items, answers 404, not 400
            // The ids from the moved directory include itself and all its descendants, so a parent
            // among them would create a cycle. For example, moving 1 under 2, where 2 sits inside
            // 1, gives ids [1, 2] and answers 400.
            if (directoryIdsFrom(siteMenu, command.getDirectoryId()).contains(command.getParentDirectoryId())) {
                throw new BadRequestException();
            }
            // The parent is resolved before takeOut runs, so a missing parent answers 404 with the
            // item still in place. Moving into the current parent puts the item last.
            directory(siteMenu, command.getParentDirectoryId()).getItems()
                    .add(takeOut(siteMenu, command.getDirectoryId()));
        });
    }

    @Override
    public void addPage(AddPageJsonCommand command) {
        change(command.getSiteMenuId(), siteMenu -> {
            PageDto page = new PageDto();
            // Page ids are Strings and directory ids are Integers, so an id of one kind never
            // equals an id of the other in item().
            page.setWorkingPageId(UUID.randomUUID().toString());
            page.setName(command.getTitle());
            page.setPathSegment(command.getPathSegment());
            directory(siteMenu, command.getParentDirectoryId()).getItems().add(page);
        });
    }

    @Override
    public void movePageUp(MovePageUpJsonCommand command) {
        moveBy(command.getSiteMenuId(), command.getParentDirectoryId(), command.getWorkingPageId(), -1);
    }

    @Override
    public void movePageDown(MovePageDownJsonCommand command) {
        moveBy(command.getSiteMenuId(), command.getParentDirectoryId(), command.getWorkingPageId(), 1);
    }

    @Override
    public void movePage(MovePageJsonCommand command) {
        // As in moveDirectory, the parent is found before the page is taken out, so parent 9
        // answers 404 and leaves the menu unchanged.
        change(command.getSiteMenuId(), siteMenu -> directory(siteMenu, command.getParentDirectoryId()).getItems()
                .add(takeOut(siteMenu, command.getWorkingPageId())));
    }

    @Override
    public void removeDirectory(RemoveDirectoryJsonCommand command) {
        change(command.getSiteMenuId(), siteMenu -> {
            // Unlinks the directory from its parent first; an unknown id or the root answers 404
            // before any map entry goes.
            takeOut(siteMenu, command.getDirectoryId());
            // The map entries are still present here, which the recursion in directoryIdsFrom
            // needs. All descendant directories go, and their pages with them.
            directoryIdsFrom(siteMenu, command.getDirectoryId()).forEach(siteMenu.getAllDirectories()::remove);
        });
    }

    @Override
    public void removePage(RemovePageJsonCommand command) {
        change(command.getSiteMenuId(), siteMenu -> takeOut(siteMenu, command.getWorkingPageId()));
    }

    @Override
    public void editDirectory(EditDirectoryJsonCommand command) {
        change(command.getSiteMenuId(), siteMenu -> {
            // The Integer id can only match a subdirectory entry, so item returns one here.
            SubDirectoryDto subDirectory = (SubDirectoryDto) item(siteMenu, command.getDirectoryId());
            DirectoryDto directory = siteMenu.getAllDirectories().get(command.getDirectoryId());
            subDirectory.setName(command.getName());
            subDirectory.setPathSegment(command.getPathSegment());
            directory.setName(command.getName());
            // Both copies are updated so the parent's list and the directory itself show the same
            // name and path.
            directory.setPathSegment(command.getPathSegment());
        });
    }

    @Override
    public void changePagePathSegment(ChangePagePathSegmentJsonCommand command) {
        // A String id can only match a page.
        change(command.getSiteMenuId(), siteMenu -> ((PageDto) item(siteMenu, command.getWorkingPageId()))
                .setPathSegment(command.getPathSegment()));
    }

    /**
     * holder.get answers 404 while no menu has been created, and a different menu id answers 404
     * too.
     */
    private void change(String siteMenuId, Consumer<SiteMenuJsonDto> change) {
        synchronized (holder) {
            SiteMenuJsonDto siteMenu = holder.get();
            if (!siteMenu.getSiteMenuId().equals(siteMenuId)) {
                throw new NotFoundException();
            }
            change.accept(siteMenu);
        }
    }

    /**
     * itemId is a String page id or an Integer directory id. item() answers 404 if the id is
     * nowhere in the menu. indexOf gives -1 if the item lives under a directory other than the
     * given parent, which also answers 404.
     */
    private void moveBy(String siteMenuId, Integer parentDirectoryId, Object itemId, int step) {
        change(siteMenuId, siteMenu -> {
            List<DirectoryItemDto> items = directory(siteMenu, parentDirectoryId).getItems();
            int place = items.indexOf(item(siteMenu, itemId));
            if (place < 0) {
                throw new NotFoundException();
            }
            // At either end nothing is swapped and the command still succeeds; e.g. place 0 with
            // step -1 gives -1, which is out of range.
            if (place + step >= 0 && place + step < items.size()) {
                Collections.swap(items, place, place + step);
            }
        });
    }

    private static DirectoryDto newDirectory(int directoryId, String name, String pathSegment) {
        DirectoryDto directory = new DirectoryDto();
        directory.setDirectoryId(directoryId);
        directory.setName(name);
        directory.setPathSegment(pathSegment);
        // Mutable, so items can be added, removed and swapped later.
        directory.setItems(new ArrayList<>());
        return directory;
    }

    private static DirectoryDto directory(SiteMenuJsonDto siteMenu, Integer directoryId) {
        // A missing key, including a null id, becomes a 404.
        return Optional.ofNullable(siteMenu.getAllDirectories().get(directoryId)).orElseThrow(NotFoundException::new);
    }

    private static Object idOf(DirectoryItemDto item) {
        // Anything that is not a page is treated as a subdirectory entry.
        return item instanceof PageDto page ? page.getWorkingPageId() : ((SubDirectoryDto) item).getDirectoryId();
    }

    private static DirectoryItemDto item(SiteMenuJsonDto siteMenu, Object itemId) {
        // Scans every directory's items and returns the first whose id equals itemId.
        return siteMenu.getAllDirectories().values().stream().flatMap(directory -> directory.getItems().stream())
                .filter(item -> idOf(item).equals(itemId)).findFirst().orElseThrow(NotFoundException::new);
    }

    private static DirectoryItemDto takeOut(SiteMenuJsonDto siteMenu, Object itemId) {
        DirectoryItemDto item = item(siteMenu, itemId);
        // Removes the found item from whichever directory list holds it.
        siteMenu.getAllDirectories().values().forEach(directory -> directory.getItems().remove(item));
        return item;
    }

    /**
     * Depth-first, starting with the id itself and then each subdirectory's ids in item order. For
     * directory 1 in the test fixture this gives [1, 2]. An id missing from the map answers 404.
     */
    private static List<Integer> directoryIdsFrom(SiteMenuJsonDto siteMenu, Integer directoryId) {
        List<Integer> directoryIds = new ArrayList<>(List.of(directoryId));
        for (DirectoryItemDto item : directory(siteMenu, directoryId).getItems()) {
            if (item instanceof SubDirectoryDto subDirectory) {
                directoryIds.addAll(directoryIdsFrom(siteMenu, subDirectory.getDirectoryId()));
            }
        }
        return directoryIds;
    }

}
