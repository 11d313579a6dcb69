/*
 * Holds the plugin's chat texts in the lang database object and hands them out with colour codes
 * applied. The constructor calls reload, which loads the stored values, writes built-in defaults
 * for any missing group and saves, so the getters read from a store that already has defaults.
 * Every getter passes its text through Formats.color, and getMessage also puts the prefix in front
 * of a text under messages.
 */
package com.talritra.artifacts.lang;

import com.talritra.artifacts.Artifacts;
import com.talritra.artifacts.database.DatabaseObject;
import com.talritra.artifacts.util.Formats;

import java.util.ArrayList;
import java.util.List;

public class Language 
{

    /**
     * Created while the Language is being built, so Artifacts.plugin.database must already exist
     * at that point.
     */
    DatabaseObject database = Artifacts.plugin.database.createDatabaseObject("lang", "config");

    public Language()
    {
        // Filling in defaults here means the getters can be used right after construction.
        reload();
    }

    public void reload() 
    {
        // Reloads first so the contains checks below see what the database holds now.
        database.reload();
        // Each default is guarded by a contains check, so a stored value is kept rather than
        // overwritten.
        if (!database.contains("prefix")) database.set("prefix", "&8[&e&lArtifacts&8]"); 
        //Essentials
        if (!database.contains("messages.help.header")) 
        {
            database.set("messages.help.header", "----------&3&lArtifacts Command Tree&r----------");
        }
        // The default help list is built on every reload but stored only when messages.help.items
        // is missing.
        List<String> helpMessages = new ArrayList<>();
        helpMessages.add("&a-> &e/artifact help - displays help");
        helpMessages.add("&a-> &e/artifact reload - reloads configuration files");
        helpMessages.add("&a-> &e/create <level> <displayname> - creates artifact");
        helpMessages.add("&a-> &e/addModifier <modifier> <value> - adds modifier");
        helpMessages.add("&a-> &e/removeModifier <modifier> - removes modifier");
        helpMessages.add("&a-> &e/artifact clear - clears all modifiers");
        helpMessages.add("&a-> &e/artifact generate <dropTable> <level> - generates artifact");
        if (!database.contains("messages.help.items")) 
        {
            database.set("messages.help.items", helpMessages);
        }
        //stats GUI
        if (!database.contains("messages.stats.header")) 
        {
            // Only messages.stats.header is checked for this whole group, so the other keys are
            // written only together with a missing header and are not filled in one by one. Tokens
            // such as %value%, %percentage% and %name% stay as literal text, and getStatFormat
            // returns them unreplaced. The positive variants put a literal '+' before %value% and
            // the negative ones do not.
            database.set("messages.stats.header", "&a&l<======&eArtifact Bonuses&a&l======>");
            database.set("messages.stats.error", "&9You do not have any artifacts valid equipped!");
            database.set("messages.stats.modifier.format.percentageNegative", " &7(&e%value%%&7)");
            database.set("messages.stats.modifier.format.percentagePositive", " &7(&e+%value%%&7)");
            database.set("messages.stats.modifier.format.valuePositive", "&8[&e&l+%value%%percentage%&8] &a%name%");
            database.set("messages.stats.modifier.format.valueNegative", "&8[&e&l%value%%percentage%&8] &a%name%");

        }
        //ability GUI
        if (!database.contains("messages.stats.ability.format")) 
        {
            database.set("messages.stats.ability.format", "&8[&dABILITY&8] &c|&k&lo&r&a%name%&c|&k&lo&r %description%");
        }
        //Commands
        if (!database.contains("messages.unknownCommand")) {
            // messages.unknownCommand stands for the whole command group, so the other keys here
            // are added only when it is absent.
            database.set("messages.unknownCommand", "&cUnknown Command. Please use /artifact help");
            database.set("messages.createArtifact.error", "&cInvalid Syntax! &eTry using /artifact create <displayname>");
            database.set("messages.createArtifact.errorLevel", "&cInvalid Syntax! &eTry using /artifact create <level> <displayname>");
            database.set("messages.createArtifact.success", "&3The item in your hand has become an artifact!");
            database.set("messages.clearArtifact.error", "&cInvalid Syntax! &eTry using /artifact <clear>");
            database.set("messages.clearArtifact.success", "&3The item in your hand has been cleared of all modifiers!");
            database.set("messages.removeModifier.error", "&cInvalid Syntax! &eTry using /artifact removeModifier <modifier>");
            database.set("messages.removeModifier.success", "&3Modifier removed!");
            database.set("messages.addModifier.error", "&cInvalid Syntax! &eTry using /artifact addModifier <modifier> <value>");
            database.set("messages.addModifier.success", "&3Modifier added!");
            database.set("messages.generate.error", "&cInvalid Syntax! &eTry using /artifact generate <dropTable>");
            database.set("messages.generate.error2", "&cInvalid drop table name!");
            database.set("messages.generate.errorLevel", "&cInvalid Syntax! &eTry using /artifact generate <dropTable> <level>");
            database.set("messages.generate.success", "&3A generated artifact has been added to your inventory!");
            database.set("messages.nothingInHand", "&cYou must hold an artifact in your hand to use this command.");
            database.set("messages.notArtifact", "&cThis item is not an artifact!");
            database.set("messages.invalidModifierName", "&cInvalid modifier. Try using the TAB key to scroll through them.");
            database.set("messages.reload", "&aAll configuration files successfully reloaded!");
            database.set("messages.unauthorized", "&cYou are not unauthorized to use this command.");
            database.set("messages.invalidModifierFloatValue", "&cThat modifier cannot have a value lower than %lowest% or higher than %highest%! &eTry something like 0.823 ..");
            database.set("messages.invalidModifierValue", "&cThat modifier cannot have a value lower than %lowest% or higher than %highest%!");
        }
        //Ability Commands
        if (!database.contains("messages.removeAbility.error")) 
        {
            // messages.removeAbility.error guards all five ability texts in the same way.
            database.set("messages.removeAbility.error", "&cInvalid Syntax! &eTry using /artifact removeAbility <ability>");
            database.set("messages.removeAbility.success", "&3Ability removed!");
            database.set("messages.addAbility.error", "&cInvalid Syntax! &eTry using /artifact addAbility <ability>");
            database.set("messages.addAbility.success", "&3Ability added!");
            database.set("messages.invalidAbilityName", "&cInvalid Ability. Try using the TAB key to scroll through them.");
        }
        // Saves once, after every default has been set, so a single save writes them all.
        database.saveConfig();
    } 

    public String getMessage(String key)
    {
        // The result is the prefix, one space, then the text under messages.<key>. An unknown key
        // gives the empty default, which leaves just the prefix and a space. getPrefix has already
        // coloured the prefix, and the joined string is coloured again.
        return Formats.color(getPrefix() + " " + database.getString("messages." + key, ""));
    }

    public String helpMessage()
    {
        // The header and then each item line are each followed by a newline, and the joined text
        // is coloured once at the end. For example, a header and two items give three lines and a
        // trailing newline.
        String string = database.getString("messages.help.header", "") + "\n";
        for (String s : database.getStringList("messages.help.items"))
        {
            string = string + s + "\n";
        }
        return Formats.color(string);
    }

    public String getPrefix()
    {
        return Formats.color(database.getString("prefix", ""));
    }

    public String getStatFormat(String key)
    {
        // key is the last part of the path, such as percentagePositive or valueNegative. An
        // unknown key gives an empty string.
        return Formats.color(database.getString("messages.stats.modifier.format." + key, ""));
    }

    public String getAbilityFormat()
    {
        // Unlike the other getters, this one reads its value without a default.
        return Formats.color(database.getString("messages.stats.ability.format"));
    }

    public String getStatHeader()
    {
        return Formats.color(database.getString("messages.stats.header", ""));
    }

    public String getStatError()
    {
        return Formats.color(database.getString("messages.stats.error", ""));
    }
}
