/*
 * Serves the options menus of several screens from one MenuProvider, choosing the behaviour by the
 * kind code given at construction. Kind 0 adds nothing itself and forwards create, prepare, select
 * and close to an OptionsMenuOwner. Every other kind inflates a screen-specific menu resource,
 * sets item visibility from that screen's state, and acts on clicks by casting target to the
 * matching screen class and working through its view models, navigation controller and repository
 * executor. The class keeps no state of its own beyond kind and target, so everything it reads or
 * changes lives in the screens and their view models. Kind and target must be paired correctly,
 * since a mismatch only fails as a ClassCastException at the first cast.
 */
package app.menu

import app.util.ScreenHelpers

import android.app.Application
import android.text.TextUtils
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import eu.dalvifen.floorball.Ap
import eu.dalvifen.floorball.R
import eu.dalvifen.floorball.VCBegin
import eu.dalvifen.floorball.VCConfig
import eu.dalvifen.floorball.VCFav
import eu.dalvifen.floorball.VCFavInfo
import eu.dalvifen.floorball.VCMain
import eu.dalvifen.floorball.VCSym
import eu.dalvifen.floorball.VCSymAdd
import app.favorite.FavoriteViewModel
import app.favorite.FavToInfoAction
import app.favorite.FavInfoViewModel as FavViewModel
import app.favorite.StoredFavoritesViewModel as StorageViewModel
import favorite.SymbolCard
import app.favorite.SymbolEntry as SymbolKind
import app.favorite.SymbolSaveTarget
import app.favorite.IdCounter
import app.favorite.StateObserver
import app.favorite.ShiftConfig
import app.favorite.AlertDialogFragment
import app.favorite.BreakLevel
import app.favorite.InteractionType
import app.favorite.TimeLimit
import app.camera.Dispatcher
import app.tasks.TaskRunner
import app.camera.task.ActionTask as ViewModelJob
import files.FileTask
import app.util.ViewTools
import tasks.TaskRunner as NameTasks
import config.GameConfigSerializer
import logging.AppLogger
import java.io.File
import java.util.EnumSet
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executor
import java.util.Collections

/**
 * kind selects the branch in every callback (0 to 6, and any other value falls to the symbol-add
 * branch); target is the screen that branch casts to, so kind 2 needs a VCConfig, kind 4 a
 * VCFavInfo, and so on.
 */
class MenuHandler(@JvmField val kind: Int, @JvmField val target: Any) : androidx.core.view.MenuProvider {
    /**
     * Item states set here reflect the screen at the moment the menu is built; the only later
     * change is the symbol-add save item, which an observer updates.
     */
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        when (kind) {
            0 -> {
                // The menu and inflater are not handed on, so the owner builds its menu by its own
                // means.
                getTarget<OptionsMenuOwner>().dispatchCreateMenu();
            }
            1 -> {
                menuInflater.inflate(R.menu.vc_begin, menu);
            }
            2 -> {
                menuInflater.inflate(R.menu.vc_config, menu);
                // findItem returns a platform type, so the inflated resource must contain each id
                // used in this method or the property access throws.
                val item = menu.findItem(R.id.action_save);
                val symbolData = getTarget<VCConfig>().configViewModel;
                // Save is both shown and enabled only when the config view model and its item list
                // exist; with either one null, the item stays hidden.
                val loaded = symbolData != null && symbolData.items != null;
                item.isEnabled = loaded;
                item.isVisible = loaded;
            }
            3 -> {
                menuInflater.inflate(R.menu.vc_fav, menu);
            }
            4 -> {
                menuInflater.inflate(R.menu.vc_fav_info, menu);
                val saveItem = menu.findItem(R.id.action_save_fav);
                val delItem = menu.findItem(R.id.action_delete);
                val chooseItem = menu.findItem(R.id.action_select_config);
                val editSymbolItem = menu.findItem(R.id.action_edit_symbol);
                // The edit-symbol item is always hidden when this menu is created, although its
                // click branch below still exists.
                editSymbolItem.isVisible = false;
                val vcFavInfo = getTarget<VCFavInfo>();
                // A new favourite offers only save; an existing one offers delete and config
                // selection instead.
                if (vcFavInfo.isNew) {
                    saveItem.isVisible = true;
                    delItem.isVisible = false;
                    chooseItem.isVisible = false;
                } else {
                    saveItem.isVisible = false;
                    delItem.isVisible = true;
                    chooseItem.isVisible = true;
                }
                // The screen's name button is changed here too: it stays visible only for an
                // existing favourite that has no name.
                val nameBtn = vcFavInfo.binding.actionButton as Button;
                if (vcFavInfo.isNew || vcFavInfo.hasName) {
                    nameBtn.visibility = View.GONE;
                } else {
                    nameBtn.visibility = View.VISIBLE;
                }
            }
            5 -> {
                menuInflater.inflate(R.menu.vc_main, menu);
            }
            6 -> {
                menuInflater.inflate(R.menu.vc_sym, menu);
                // Delete is shown only while exactly one symbol is selected, as reported by
                // singleSelectedSymbol returning non-null.
                menu.findItem(R.id.action_delete_symbol).isVisible = getTarget<VCSym>().singleSelectedSymbol() != null;
            }
            else -> {
                menuInflater.inflate(R.menu.vc_sym_add, menu);
                // Save starts disabled and is then driven by canSave through a StateObserver bound
                // to the view lifecycle, so updates stop once the fragment's view is destroyed.
                menu.findItem(R.id.action_save_symbol).isEnabled = false;
                val target = getTarget<VCSymAdd>();
                target.recordViewModel.canSave.observe(target.viewLifecycleOwner, StateObserver(9, menu));
            }
        }
    }

    /**
     * Only kind 0 has prepare logic; the other kinds leave the menu as onCreateMenu built it.
     */
    override fun onPrepareMenu(menu: Menu) {
        when (kind) {
            0 -> getTarget<OptionsMenuOwner>().dispatchPrepareMenu()
            else -> { }
        }
    }

    /**
     * Returning true marks the click as consumed; false lets other menu handlers see it.
     */
    override fun onMenuItemSelected(item: MenuItem): Boolean {
        val target = target;
        when (kind) {
            0 -> {
                return getTarget<OptionsMenuOwner>().dispatchMenuItemSelected()
            }
            1 -> {
                // This branch returns false in every case, even after randomizing.
                if (item.itemId == R.id.action_random) {
                    (target as VCBegin).recordViewModel.randomize();
                }
                return false
            }
            2 -> {
                if (item.itemId == R.id.action_save) {
                    val vcConfig = target as VCConfig

                    // Maps radio button view ids to time limits; a group with nothing checked
                    // reports -1, which misses the map and falls back to CFGTime30s below.
                    val timeMap = mapOf(
                        vcConfig.binding.time30s.id to TimeLimit.CFGTime30s,
                        vcConfig.binding.time45s.id to TimeLimit.CFGTime45s,
                        vcConfig.binding.time60s.id to TimeLimit.CFGTime60s,
                        vcConfig.binding.timeInf.id to TimeLimit.CFGTimeInf
                    )

                    // Same lookup for interaction; an unmatched id falls back to CFGInte2.
                    val inteMap = mapOf(
                        vcConfig.binding.inte1.id to InteractionType.CFGInte1,
                        vcConfig.binding.inte15.id to InteractionType.CFGInte15,
                        vcConfig.binding.inte2.id to InteractionType.CFGInte2,
                        vcConfig.binding.inte3.id to InteractionType.CFGInte3,
                        vcConfig.binding.inte4.id to InteractionType.CFGInte4,
                        vcConfig.binding.inteR.id to InteractionType.CFGInteR,
                    )

                    var inteId = vcConfig.binding.inteGroup.checkedRadioButtonId
                    var timeId = vcConfig.binding.timeGroup.checkedRadioButtonId;
                    // The chosen type label may be null or missing from items, in which case
                    // indexOf gives -1 and the first symbol set (index 0) is used; for example,
                    // items [a, b] and label c give iset 0.
                    var newTypeLabel = vcConfig.configViewModel.itemMap[vcConfig.binding.typeGroup.checkedRadioButtonId] as String?;
                    var iset = vcConfig.configViewModel.items.indexOf(newTypeLabel);
                    if (iset == -1) {
                        iset = 0;
                    }

                    // The current game is kept in the store under "fav".
                    val gameConfig_Old = GameConfigSerializer.parse(vcConfig.favoritesViewModel.handle.b("fav") as String?);
                    // The parsed config must have a ShiftConfig as its first item; the time,
                    // interaction, symbol keys and duration are all written into that one object.
                    val shiftConfig = gameConfig_Old.items[0] as ShiftConfig;
                    shiftConfig.interval = timeMap[timeId] ?: TimeLimit.CFGTime30s;
                    shiftConfig.delay = inteMap[inteId] ?: InteractionType.CFGInte2;
                    gameConfig_Old.typeLabel = newTypeLabel
                    run {
                        //Set items according to the selected symbol set.
                        val symbolSet = vcConfig.configViewModel.selectedItems[iset] as EnumSet<SymbolKind>;
                        val newItems = HashSet<String>(symbolSet.size);
                        for (symbolKind in symbolSet) {
                            newItems.add(symbolKind.key);
                        }
                        shiftConfig.items = newItems;
                    }
                    // The duration is reset to CFGBreak10 on every save, whatever it held before.
                    shiftConfig.duration = BreakLevel.CFGBreak10;
                    // The updated config is written back to the handle first and then persisted
                    // with saveFavorite, so both hold the same edited config.
                    vcConfig.favoritesViewModel.handle.c("fav", GameConfigSerializer.serialize(gameConfig_Old, false))
                    FavoriteViewModel.saveFavorite(vcConfig.requireActivity(), gameConfig_Old);

                    val bundle = Bundle();
                    // findNavController throws when the fragment is not inside a NavHost; the
                    // click still counts as handled, but only after saving and without navigating.
                    val navController = try {
                        NavHostFragment.findNavController(vcConfig)
                    } catch (e: java.lang.Exception) {
                        return true
                    }
                    navController.navigate(R.id.action_game, bundle, NavOptions.Builder().setEnterAnim(R.anim.ani_in_right).setExitAnim(R.anim.ani_out_left).setPopEnterAnim(R.anim.ani_in_left).setPopExitAnim(R.anim.ani_out_right).build());
                    return true
                }
                return false
            }
            3 -> {
                if (item.itemId == R.id.action_new_fav) {
                    val vcFav = target as VCFav
                    // A fresh favourite comes from createItem(null), is serialized, and is passed
                    // with true to the info screen.
                    val string = GameConfigSerializer.serialize(VCFav.createItem(null), false)
                    val intent = FavToInfoAction(string, true);
                    ScreenHelpers.navigate(vcFav, intent);
                    return true
                }
                return false
            }
            4 -> {
                val itemId = item.itemId;
                val vcFavInfo = target as VCFavInfo;
                if (itemId == R.id.action_save_fav) {
                    // Saving needs a non-empty remoteId; TextUtils.isEmpty treats null and ""
                    // alike and shows the error toast at the top-end corner instead.
                    if (TextUtils.isEmpty(vcFavInfo.viewModel.config.remoteId)) {
                        val activity: Context? = vcFavInfo.context;
                        if (activity != null) {
                            val t = Toast.makeText(activity, R.string.vc_fav_info_err_need_name, Toast.LENGTH_SHORT);
                            t.setGravity(Gravity.END or Gravity.TOP, 0, 0);
                            t.show();
                        }
                    } else {
                        val activity = vcFavInfo.activity;
                        if (activity != null) {
                            val app: Context = activity.application as Ap;
                            val file = File(app.filesDir, "add_symbol");

                            val viewModel = vcFavInfo.viewModel;
                            // saveTask wraps fileTask, and only saveTask is handed to runForName,
                            // so the file work is reached through it.
                            val fileTask = Dispatcher(viewModel, 14, file);
                            val saveTask = Dispatcher(viewModel, 15, fileTask);
                            val queryProgress = viewModel.fileProgress;
                            // Progress is reset before the run starts: the map is cleared and
                            // seeded with both query keys at 0, overall progress is posted as 0,
                            // and phase returns to 0.
                            queryProgress.clear();
                            queryProgress.put("queryName", 0.0f);
                            queryProgress.put("querySnap", 0.0f);
                            viewModel.progress.postValue(0.0f);
                            viewModel.phase = 0;
                            NameTasks.runForName(viewModel.config.remoteId, saveTask);
                        }
                    }
                    return true
                } else if (item.itemId == R.id.action_delete) {
                    // Deletion is not done here; a confirmation dialog is shown, carrying the
                    // delete text tag and the title resource under keyTitle.
                    val d = AlertDialogFragment();
                    d.text = "VCFavInfo.Delete";
                    val args = Bundle();
                    args.putInt("keyTitle", R.string.vc_delete_fav_title);
                    d.arguments = args;
                    d.show(vcFavInfo.parentFragmentManager, "DialogFragment.Delete");
                    return true
                } else if (item.itemId == R.id.action_select_config) {
                    // wasNew, not isNew, decides the path: an entry that was not new returns its
                    // config through applyResult and goes back; one that was new runs a TaskRunner
                    // in the background.
                    if (!vcFavInfo.wasNew) {
                        ViewTools.applyResult(148, vcFavInfo, vcFavInfo.viewModel.config)
                        ScreenHelpers.goBack(vcFavInfo)
                    } else {
                        val activity = vcFavInfo.activity;
                        if (activity != null) {
                            val app = activity.application as Ap;
                            val repo = app.getRepository()
                            val dir = File(app.filesDir, "add_symbol")
                            // A ViewModelProvider built on the fragment's own store returns the
                            // instance already held for that fragment, or creates one there.
                            val favViewModel = ViewModelProvider(
                                    vcFavInfo.viewModelStore,
                                    vcFavInfo.defaultViewModelProviderFactory,
                                    vcFavInfo.defaultViewModelCreationExtras
                            )[FavViewModel::class]
                            vcFavInfo.runInBackground(TaskRunner(vcFavInfo, favViewModel, dir, repo, 4))
                        }
                    }
                    return true
                } else if (item.itemId == R.id.action_edit_symbol) {
                    vcFavInfo.openSymbols();
                    return true
                }
                return false
            }
            5 -> {
                if (item.itemId == R.id.action_website) {
                    val vcMain = target as VCMain;
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example"));
                    vcMain.startActivity(intent)
                    return true
                }
                return false
            }
            6 -> {
                val itemId = item.itemId;
                val vcSym = target as VCSym;

                if (itemId == R.id.action_delete_symbol) {
                    // The selected name is matched against the adapter's cards, and the first card
                    // whose name equals it gives the position; with no match, nothing is removed.
                    val entry = vcSym.singleSelectedSymbol();
                    if (entry != null) {
                        var actionPosOpt: Int? = null;
                        run {//Find card.
                            for ((index, card) in vcSym.secondaryAdapter.items.withIndex()) {
                                if ((card as SymbolCard).name == entry) {
                                    actionPosOpt = index;
                                    break;
                                }
                            }
                        }
                        val actionPos = actionPosOpt;
                        if (actionPos != null) {
                            // The entry is removed from the selection, the row selection is
                            // toggled while actionPos still points at the card, and only then is
                            // the card removed and the removal announced at that same index.
                            ShiftConfig.removeFromAll(entry, vcSym.viewModel.selection.items)
                            vcSym.toggleRowSelection(1, actionPos)

                            vcSym.secondaryAdapter.items.removeAt(actionPos)
                            vcSym.secondaryAdapter.notifyItemRemoved(actionPos)
                            val favViewModel = ViewModelProvider(
                                    vcSym.viewModelStore,
                                    vcSym.defaultViewModelProviderFactory,
                                    vcSym.defaultViewModelCreationExtras
                            )[FavViewModel::class]
                            val storageViewModel = ViewModelProvider(
                                    vcSym.viewModelStore,
                                    vcSym.defaultViewModelProviderFactory,
                                    vcSym.defaultViewModelCreationExtras
                            )[StorageViewModel::class]
                            val activity = vcSym.activity
                            if (activity != null) {
                                val repo = (activity.application as Ap).getRepository()
                                val removeJob = ViewModelJob(favViewModel, 27, Collections.singleton(entry))
                                // Both jobs run on the repository executor, one removing the entry
                                // from the favourites view model as a one-element set, the other
                                // from storage; with no activity, the list changes but neither job
                                // is queued.
                                val executor = repo.executor as Executor
                                executor.execute(removeJob)
                                executor.execute(ViewModelJob(storageViewModel, 28, entry))
                            }
                        }
                    }

                }
                // Add-symbol does not return here, so control falls through to the save check and
                // then to return false.
                if (item.itemId == R.id.action_add_symbol) {
                    NavHostFragment.findNavController(vcSym)
                            .navigate(R.id.action_sym_add, null, NavOptions.Builder().setEnterAnim(R.anim.ani_in_right).setExitAnim(R.anim.ani_out_left).setPopEnterAnim(R.anim.ani_in_left).setPopExitAnim(R.anim.ani_out_right).build());
                }
                if (item.itemId == R.id.action_save) {
                    // Incomplete items block the save and only show a toast; otherwise the
                    // selection is saved and the screen navigates on.
                    if (vcSym.viewModel.selection.hasIncompleteItems()) {
                        val activity = vcSym.context
                        if (activity != null) {
                            val t = Toast.makeText(
                                            activity,
                                            R.string.vc_fav_info_err_invalid,
                                            Toast.LENGTH_SHORT
                                    )
                            t.setGravity(Gravity.END or Gravity.TOP, 0, 0)
                            t.show()
                        }
                    } else {
                        FavoriteViewModel.saveFavorite(vcSym.requireActivity(), vcSym.viewModel.selection)
                        val bundle = Bundle()
                        val navController = try {
                            NavHostFragment.findNavController(vcSym)
                        } catch (e: java.lang.Exception) {
                            return true
                        }
                        navController.navigate(R.id.action_sym_done, bundle, NavOptions.Builder().setEnterAnim(R.anim.ani_in_right).setExitAnim(R.anim.ani_out_left).setPopEnterAnim(R.anim.ani_in_left).setPopExitAnim(R.anim.ani_out_right).build())
                    }
                    // Every save click reports as handled, whether it was blocked, completed, or
                    // stopped for lack of a nav controller.
                    return true
                }
                return false;
            }
            else -> {
                if (item.itemId == R.id.action_save_symbol) {
                    val vcSymAdd = target as VCSymAdd
                    AppLogger.log("VCSymAdd clickSave")
                    // Editing is turned off before saving, and the save gets a new id from the
                    // shared counter; for example, a counter at 4 gives saveId 5.
                    vcSymAdd.recordViewModel.editable.set(false)

                    vcSymAdd.recordViewModel.saveId = IdCounter.sequence.incrementAndGet()

                    val name = vcSymAdd.recordViewModel.uri.value as Uri?
                    val fileOfDrawable = vcSymAdd.recordViewModel.file.value as File?
                    if (fileOfDrawable == null || !fileOfDrawable.exists()) {
                    } else {
                        val any = vcSymAdd.favInfoViewModel
                        val savePos = vcSymAdd.recordViewModel.saveId;
                        val repo = any.repository
                        // The file copy runs on the repository's executor under saveId, while the
                        // image load below runs separately and reports to a target keyed by the
                        // same id.
                        val saveRunnable = FileTask(
                                repo,
                                fileOfDrawable,
                                savePos,
                                3
                        )
                        (repo.executor as ExecutorService).execute(saveRunnable)
                        // saveFilename holds the same id as savePos, tying the FileTask and the
                        // SymbolSaveTarget to one save.
                        val saveFilename = vcSymAdd.recordViewModel.saveId
                        val application = any.getApplication<Application>()
                        val request = com.bumptech.glide.b_2.a(application).j0.b(application).l()
                        var loadRequest = request.E(name)
                        //Glide requires extra logic to construct load request from resource.
                        if (name != null && "android.resource" == name.scheme) {
                            loadRequest = request.z(loadRequest)
                        }
                        // fitCenter scales the image to fit the requested size, with the height
                        // given as 600 and the width passed as Int.MIN_VALUE.
                        val resizeRequest = loadRequest
                                .fitCenter()
                                .override(Int.MIN_VALUE, 600)
                        resizeRequest.into(SymbolSaveTarget(vcSymAdd, saveFilename))
                    }
                    return true
                }
                return false
            }
        }
    }

    /**
     * The cast is unchecked under erasure, so a target that does not match kind fails where the
     * returned value is used, not inside this function.
     */
    private fun <T> getTarget(): T {
        @Suppress("UNCHECKED_CAST") return target as T
    }

    /**
     * Only kind 0 reacts to the menu closing, by forwarding to the owner.
     */
    override fun onMenuClosed(menu: Menu) {
        when (kind) {
            0 -> {
                getTarget<OptionsMenuOwner>().dispatchMenuClosed()
            }
            else -> {
            }
        }
    }

    /**
     * Each of these helpers has an empty body, so calling one leaves the menu unchanged.
     */
    private fun closeFavInfoMenu(menu: Menu) {}
    private fun prepareMainMenu(menu: Menu) {}
    private fun closeMainMenu(menu: Menu) {}
    private fun prepareSymMenu(menu: Menu) {}
    private fun closeSymMenu(menu: Menu) {}
    private fun prepareSymAddMenu(menu: Menu) {}
    private fun closeSymAddMenu(menu: Menu) {}
    private fun prepareConfigMenu(menu: Menu) {}
    private fun closeBeginMenu(menu: Menu) {}
    private fun prepareBeginMenu(menu: Menu) {}
    private fun prepareFavInfoMenu(menu: Menu) {}
    private fun closeConfigMenu(menu: Menu) {}
    private fun prepareFavMenu(menu: Menu) {}
    private fun closeFavMenu(menu: Menu) {}
}
