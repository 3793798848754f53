/*
 * Picks one language's screen texts once, in the constructor. Callers pass 0 when the device
 * locale's language is "ko". The fields are public and set nowhere else, so each instance is a
 * fixed set of strings that screens read directly.
 */
package brarezo.pattern;

/**
 * Screen texts: 0 gives the Korean set, any other value the English one.
 */
public class GetLanguage {

	public String main;
	public String startButton;
	public String levelButton;
	public String optionButton;
	public String demoButton;
	public String font1;
	public String font2;
	public String textColor1;
	public String textColor2;
	public String backColor1;
	public String backColor2;
	public String instrument;
	public String nickName;
	public String marketText;
	/** In the order of the sound sets: piano, guitar, bass, drum, xylophone, ocarina, fx. */
	public String[] instrumentList;

	/**
	 * Only 0 selects Korean; any other value, negatives included, gives English. Both branches
	 * assign every field, so no text is left null.
	 */
	public GetLanguage(int language) {

		if (language == 0) {
			main = "패턴";
			startButton = "게임 시작";
			levelButton = "레벨 선택";
			optionButton = "설정";
			demoButton = "데모";
			font1 = "글꼴";
			font2 = "글꼴을 고르세요";
			textColor1 = "글자 색";
			textColor2 = "글자 색을 고르세요";
			backColor1 = "배경 색";
			backColor2 = "배경 색을 고르세요";
			instrument = "악기";
			nickName = "닉네임";
			marketText = "데모가 끝났습니다.\n전체 게임은 마켓에 있습니다.";
			// The stored instrument number indexes both this array and StartGame's SOUNDS rows.
			// Entries must therefore stay in step with those rows; for example, 5 is the ocarina
			// in each.
			instrumentList = new String[] { "피아노", "기타", "베이스", "드럼",
					"실로폰", "오카리나", "효과음" };
		} else {
			main = "Pattern";
			startButton = "Start Game";
			levelButton = "Select Level";
			optionButton = "Settings";
			demoButton = "Demo";
			font1 = "Font";
			font2 = "Choose a font";
			textColor1 = "Text Color";
			textColor2 = "Choose a text color";
			backColor1 = "Background Color";
			backColor2 = "Choose a background color";
			instrument = "Instrument";
			nickName = "Nickname";
			marketText = "The demo is over.\nThe full game is on the market.";
			instrumentList = new String[] { "Piano", "Guitar", "Bass", "Drum",
					"Xylophone", "Ocarina", "FX" };
		}

	}

}
