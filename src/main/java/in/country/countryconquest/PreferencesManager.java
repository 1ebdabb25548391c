/*
 * Wraps the app's SharedPreferences files so screens read and write game progress, settings and
 * saved games through one object. Every method reopens its named file through the stored Context,
 * so a manager built with the no-argument constructor fails on first use; getters also open an
 * editor they never commit. Conquest state lives in "SSCList" as integer flags "SSCLevel1" to
 * "SSCLevel30", five per continent: continent c owns numbers c*5+1 to c*5+5, and a value of 1
 * means conquered. updateConquerRate totals those flags into "LeaderScore", which
 * is_World_Conquered returns, so that count is only as current as the last update call.
 */
package in.country.countryconquest;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import in.country.countryconquest.secondworld.GetConquerDetails;

import java.util.LinkedList;

public class PreferencesManager
{
	
	/**
	 * Each handle and editor is overwritten by whichever method last touched that file, so none
	 * carries state between calls.
	 */
	SharedPreferences ThemePreference,CCSettings,FirstEntry,second_score,stage,LeaderBoard,SecondStageCountries,SaveGame;
    SharedPreferences.Editor ThemePreferenceEditor,CCSettingsEditor,FirstEntryEditor,second_score_editor,stageeditor,LeaderBoardEditor,SSCEditor,SaveGameEditor;
    Context context;
    /**
     * Only getTheLevelLog reads this; it is set solely through the two-argument constructor and is
     * otherwise 0.
     */
    int Continent_pos;
    public PreferencesManager()
    {
    	
    }
    public PreferencesManager(Context con)
    {
    	context=con;
    }
    public PreferencesManager(Context con,int cont_pos)
    {
    	context=con;
    	this.Continent_pos=cont_pos;
    }
 public void setThemeFlag(int pos)
 { 
	 // "ThemeFlag" is a separate file from the "themeID" key in "CCSet" that getThemeFlag reads;
	 // the two values are not linked.
	 ThemePreference=context.getSharedPreferences("ThemeFlag",Context.MODE_PRIVATE);
	 ThemePreferenceEditor=ThemePreference.edit();
	 ThemePreferenceEditor.putInt("theme",pos);
	 ThemePreferenceEditor.commit();
	 
 }
 
  public int getTheme()
 {
	 
	 ThemePreference=context.getSharedPreferences("ThemeFlag",Context.MODE_PRIVATE);
	 ThemePreferenceEditor=ThemePreference.edit();
	 // Returns 0 when no theme has been stored.
	 int theme= ThemePreference.getInt("theme",0);
	 return theme;
	 
 }
  public int isFirstEntrySecondStage()
  {
	 
	 FirstEntry=context.getSharedPreferences("FirstEntry",Context.MODE_PRIVATE);
	 FirstEntryEditor=FirstEntry.edit();
	 // Flags in "FirstEntry" default to 0 when unset; callers decide what a nonzero value means.
	 int flag= FirstEntry.getInt("secondstagealert",0);
	 return flag;
  }
  public void setFirstEntrySecondStage(int value)
  {
	 
	    FirstEntry=context.getSharedPreferences("FirstEntry",Context.MODE_PRIVATE);
	 	FirstEntryEditor=FirstEntry.edit();
	    FirstEntryEditor.putInt("secondstagealert",value);
	    	FirstEntryEditor.commit();
  }
  public int isFirstEntrySettings()
  {
	 
	 FirstEntry=context.getSharedPreferences("FirstEntry",Context.MODE_PRIVATE);
	 FirstEntryEditor=FirstEntry.edit();
	 int flag= FirstEntry.getInt("firstentrysettings",0);
	 return flag;
  }
  public void setFirstEntrySettings(int value)
  {
	 
	    FirstEntry=context.getSharedPreferences("FirstEntry",Context.MODE_PRIVATE);
	 	FirstEntryEditor=FirstEntry.edit();
	    FirstEntryEditor.putInt("firstentrysettings",value);
	    FirstEntryEditor.commit();
  }
  public int isFirstEntryDemo()
  {
	 
	 FirstEntry=context.getSharedPreferences("FirstEntry",Context.MODE_PRIVATE);
	 FirstEntryEditor=FirstEntry.edit();
	 int flag= FirstEntry.getInt("firstentrydemo",0);
	 return flag;
  }
  public void setFirstEntryDemo(int value)
  {
	 
	    FirstEntry=context.getSharedPreferences("FirstEntry",Context.MODE_PRIVATE);
	 	FirstEntryEditor=FirstEntry.edit();
	    FirstEntryEditor.putInt("firstentrydemo",value);
	    FirstEntryEditor.commit();
  }
  public int isFirstEntry1()
  {
	 
	 FirstEntry=context.getSharedPreferences("FirstEntry",Context.MODE_PRIVATE);
	 FirstEntryEditor=FirstEntry.edit();
	 int flag= FirstEntry.getInt("firstentry1",0);
	 return flag;
  }
  public void setFirstEntry1(int value)
  {
	 
	    FirstEntry=context.getSharedPreferences("FirstEntry",Context.MODE_PRIVATE);
	 	FirstEntryEditor=FirstEntry.edit();
	    FirstEntryEditor.putInt("firstentry1",value);
	    FirstEntryEditor.commit();
  }
  public int isFirstEntry2()
  {
	 
	 FirstEntry=context.getSharedPreferences("FirstEntry",Context.MODE_PRIVATE);
	 FirstEntryEditor=FirstEntry.edit();
	 int flag= FirstEntry.getInt("firstentry2",0);
	 return flag;
  }
  public void setFirstEntry2(int value)
  {
	 
	    FirstEntry=context.getSharedPreferences("FirstEntry",Context.MODE_PRIVATE);
	 	FirstEntryEditor=FirstEntry.edit();
	    FirstEntryEditor.putInt("firstentry2",value);
	    FirstEntryEditor.commit();
  }
   public int is_World_Conquered()
   {
	  LeaderBoard=context.getSharedPreferences("LeaderScore",Context.MODE_PRIVATE);
	  LeaderBoardEditor=LeaderBoard.edit();
	  // Returns the count stored by the last updateConquerRate call, or 0 if it has never run.
	  int count= LeaderBoard.getInt("leaderscr",0);
	  return count;
   }

 
 public void set_SecondStage_score(int score,int con_pos)
 {
	 
	 second_score=context.getSharedPreferences("SSCScore",Context.MODE_PRIVATE);
	 second_score_editor=second_score.edit();
	 // The continent index is appended to the key, so each continent keeps one score; for example,
	 // continent 3 stores under "S2Score3".
	 second_score_editor.putInt("S2Score"+con_pos,score);
	 second_score_editor.commit();
 }

 public int get_SecondStage_score(int con_pos)
 {
	 
	 second_score=context.getSharedPreferences("SSCScore",Context.MODE_PRIVATE);
	 second_score_editor=second_score.edit();
	int scr= second_score.getInt("S2Score"+con_pos,0);
	 return scr;
 }
 public void updateConquerRate()
 {
	 int start=1;
	 // The exclusive limit of 31 scans numbers 1 to 30, which is six continents of five countries.
	 int limit=31;
	 int c=0;
	 SecondStageCountries=context.getSharedPreferences("SSCList",Context.MODE_PRIVATE);
	 SSCEditor=SecondStageCountries.edit();
	 for(int i=start;i<limit;i++)
	 {
		 String s="SSCLevel"+i;
		int d= SecondStageCountries.getInt(s, 0);
		// Only an exact 1 counts as conquered; any other stored value is ignored.
		if(d==1)
		{
			c++;
		}
	 }
	 LeaderBoard=context.getSharedPreferences("LeaderScore",Context.MODE_PRIVATE);
	  LeaderBoardEditor=LeaderBoard.edit();
	  LeaderBoardEditor.putInt("leaderscr", c);
	  LeaderBoardEditor.commit();
 }
 public int[] getTheLevelLog()
 {

	 int levelLog[]=new int[5];
	 SecondStageCountries=context.getSharedPreferences("SSCList",Context.MODE_PRIVATE);
	 SSCEditor=SecondStageCountries.edit();
	 // Continent 2 yields start 11 and limit 16, filling the five slots with the raw flags of
	 // countries 11 to 15.
	 int start=Continent_pos*5;
	 start+=1;
	 int limit=start+5;
	 int c=0;
	 for(int i=start;i<limit;i++)
	 {
		 String s="SSCLevel"+i;
		int d= SecondStageCountries.getInt(s, 0);
		levelLog[c++]=d;
	 }
	 return levelLog; 
 }
 public int[] getRates(int Continent_posn)
 {

	 int levelLog[]=new int[5];
	 int res[]={0,0};
	 SecondStageCountries=context.getSharedPreferences("SSCList",Context.MODE_PRIVATE);
	 SSCEditor=SecondStageCountries.edit();
	 int start=Continent_posn*5;
	 start+=1;
	 int limit=start+5;
	 int c=0;
	 for(int i=start;i<limit;i++)
	 {
		 String s="SSCLevel"+i;
		int d= SecondStageCountries.getInt(s, 0);
		// res[0] counts conquered countries and res[1] all the others, so the two always sum to
		// five; for example, flags 1,0,1,1,0 give {3,2}.
		if(d==1)
		{
			res[0]+=1;
		}
		else
		{
			res[1]+=1;
		}
		levelLog[c++]=d;
	 }
	 return res; 
 }
 public GetConquerDetails ConquerDetails(int position)
 {
	 
	 GetConquerDetails det=new GetConquerDetails();
	 SecondStageCountries=context.getSharedPreferences("SSCList",Context.MODE_PRIVATE);
	 SSCEditor=SecondStageCountries.edit();
	 int start=position*5+1;
	 int limit=start+5;
	 // The header strings go in first, so each list holds one more entry than there are countries
	 // in that column.
	 det.left.add("CONQUERED");
	 det.right.add("YET TO CONQUER");
	
	 for(int i=start;i<limit;i++)
	 {
		 String s="SSCLevel"+i;
		 int d= SecondStageCountries.getInt(s, 0);
		 if(d==1)
			 det.left.add(Country_ListModel.getName(i));
		else
			det.right.add(Country_ListModel.getName(i));
	 }
	 return det; 
 }

public double getConPerContinent(int c_pos)
 {

	 int levelLog[]=new int[5];
	 int tot_con=0;
	 SecondStageCountries=context.getSharedPreferences("SSCList",Context.MODE_PRIVATE);
	 SSCEditor=SecondStageCountries.edit();
	 int start=c_pos*5;
	 start+=1;
	 int limit=start+5;
	 int c=0;
	 for(int i=start;i<limit;i++)
	 {
		 String s="SSCLevel"+i;
		int d= SecondStageCountries.getInt(s, 0);
		if(d==1)
		{
			tot_con++;
		}
		levelLog[c++]=d;
	 }
	 // Each of the five countries is worth 20 percent; for example, three conquered gives 60.0.
	 return tot_con*20; 
 }
 
 public int getSoundFlag()
 {
	 
	 CCSettings=context.getSharedPreferences("CCSet",Context.MODE_PRIVATE);
	 CCSettingsEditor=CCSettings.edit();
	 // When nothing has been saved, the defaults are sound 1, theme 3 and special theme 0.
	 int sound_flag=CCSettings.getInt("soundID",1);
	 return sound_flag;

 }
 public int getThemeFlag()
 {
	 
	 CCSettings=context.getSharedPreferences("CCSet",Context.MODE_PRIVATE);
	 CCSettingsEditor=CCSettings.edit();
	 int theme_flag=CCSettings.getInt("themeID",3);
	 return theme_flag;

 }
 public int getSpecialThemeFlag()
 {
	 
	 CCSettings=context.getSharedPreferences("CCSet",Context.MODE_PRIVATE);
	 CCSettingsEditor=CCSettings.edit();
	 int theme_flag=CCSettings.getInt("specialthemeID",0);
	 return theme_flag;

 }
 @SuppressLint("CommitPrefEdits") public int canMoveToSecondStage()
 {
	 stage=context.getSharedPreferences("firststage",Context.MODE_PRIVATE);
	 stageeditor=stage.edit();
	// This is the same file and key that Stage reads to decide whether the second world is
	// unlocked.
	int canAllow= stage.getInt("stagekey",0);
	 return canAllow;
 }
 
 public void setSecondStageKey(int value)
 {
	 stage=context.getSharedPreferences("firststage",Context.MODE_PRIVATE);
	 stageeditor=stage.edit();
	 stageeditor.putInt("stagekey",value);
	 stageeditor.commit();
	 
 }
 
public void SetSaveGameFlag(int pos,int value)
  {
	  SaveGame=context.getSharedPreferences("savegame",Context.MODE_PRIVATE);
	  SaveGameEditor=SaveGame.edit();
	  // The flag key embeds the slot number; for example, slot 2 uses "savegameflag2".
	  String gmepos="savegameflag"+String.valueOf(pos);
	  SaveGameEditor.putInt(gmepos,value);
	  SaveGameEditor.commit();  
  }
public int getGameFlag(int pos)
{
	  SaveGame=context.getSharedPreferences("savegame",Context.MODE_PRIVATE);
	  SaveGameEditor=SaveGame.edit();
	  String gmepos="savegameflag"+String.valueOf(pos);
	  int flag=SaveGame.getInt(gmepos,0);
	  return flag;
}
	public void SaveGame(int value,String imageid,String score)
	{
		SaveGame=context.getSharedPreferences("savegame",Context.MODE_PRIVATE);
		SaveGameEditor=SaveGame.edit();
		String s="savegameposition"+String.valueOf(value);
		String imgid="saveimageid"+String.valueOf(value);
		String scr="savescore"+String.valueOf(value);
        // Only the image id and the score are written per slot, under "saveimageid" and
        // "savescore" followed by the slot number.
        SaveGameEditor.putString(imgid, imageid);
        SaveGameEditor.putString(scr, score);
		SaveGameEditor.commit();
	}
	public  LinkedList<String>  getSaveGame(int value)
	{
		LinkedList<String> mylist=new LinkedList<String>() ;
		SaveGame=context.getSharedPreferences("savegame",Context.MODE_PRIVATE);
		SaveGameEditor=SaveGame.edit();
		String imgid="saveimageid"+String.valueOf(value);
		String scr="savescore"+String.valueOf(value);
		// Returns a two-item list, image id first and score second, each "not applicable" when the
		// slot was never saved.
		mylist.add(SaveGame.getString(imgid,"not applicable"));
		mylist.add(SaveGame.getString(scr,"not applicable"));
		return mylist;
	}

}
