/*
 * Fills manual text-group variables. Only the group named "extensions" is handled here, and every
 * other group goes to the base provider. For that group, it reads the module list from
 * ServerModuleManager and builds a single HTML string of comma-joined module titles, in up to
 * three lines: ungrouped available modules, ungrouped unavailable ones, then built-in ones, with
 * <br /> between lines that are not empty.
 */
package com.dradano.server.php.model.textgroup;

import android.content.Context;
import android.text.TextUtils;

import com.dradano.server.library.model.module.ServerModule;
import com.dradano.server.library.model.module.ServerModuleManager;
import com.dradano.server.library.model.textgroup.ManualVariableProvider;
import com.dradano.server.library.model.textgroup.TextGroup;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PhpManualVariableProvider extends ManualVariableProvider {

	private final ServerModuleManager manager;

	@Inject
	PhpManualVariableProvider(final ServerModuleManager manager) {
		super();
		this.manager = manager;
	}

	@Override
	public String[] getVariables(final Context context, final TextGroup group) {
		// Putting the constant first means a null group.name goes to the base class instead of
		// throwing.
		if (!"extensions".equals(group.name)) {
			return super.getVariables(context, group);
		}
		final ServerModule[] modules = manager.getModules();
		final StringBuilder result = new StringBuilder();
		final List<String> titles = new ArrayList<>();
		for (final ServerModule module: modules) {
			// A module whose group is neither null nor "built-in" matches none of the three passes
			// and is left out.
			if (module.group == null && module.available) {
				titles.add(module.getTitleWithStatus(context, true));
			}
		}
		if (!titles.isEmpty()) {
			result.append(TextUtils.join(", ", titles));
		}
		// The list is shared across passes, so it must be emptied before each new pass or earlier
		// titles would repeat.
		titles.clear();
		for (final ServerModule module: modules) {
			if (module.group == null && !module.available) {
				titles.add(module.getTitleWithStatus(context, true));
			}
		}
		if (!titles.isEmpty()) {
			// A separator is added only when something precedes it, so nothing starts with <br />.
			// Example: no ungrouped modules and built-in titles A and B give just "A, B".
			if (result.length() > 0) {
				result.append("<br />");
			}
			result.append(TextUtils.join(", ", titles));
		}
		titles.clear();
		for (final ServerModule module: modules) {
			// Built-in modules are listed whatever their available flag.
			if ("built-in".equals(module.group)) {
				titles.add(module.getTitleWithStatus(context, true));
			}
		}
		if (!titles.isEmpty()) {
			if (result.length() > 0) {
				result.append("<br />");
			}
			result.append(TextUtils.join(", ", titles));
		}
		// Always returns a one-element array; if no module matches, the element is the empty
		// string.
		return new String[] {result.toString()};
	}

}
