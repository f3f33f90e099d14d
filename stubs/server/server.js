// Stand-in for the volunteer and news back ends (http(s)://*.example/...) the app calls; not the real servers.
'use strict';
const http = require('http');
const https = require('https');
const crypto = require('crypto');
const zlib = require('zlib');
const fs = require('fs');
const path = require('path');
const querystring = require('querystring');

const S = JSON.parse(fs.readFileSync(path.join(__dirname, 'data.json'), 'utf8'));

const md5 = s => crypto.createHash('md5').update(s, 'utf8').digest('hex');
const str = v => (v === undefined || v === null ? 'null' : String(v));
const ids = v => (Array.isArray(v) ? v : v === undefined || v === null || v === '' ? [] : [v]).map(String);
const user = id => S.users.find(u => u.uId === String(id));
const act = id => S.activities.find(a => a.actId === String(id));
const TOKEN_FAIL = { opResult: '-2', msg: 'token验证失败' };

// token = md5(items joined + the first item's (the caller's) current userToken)
function tokenOk(b, names) {
	const caller = user(b[names[0]]);
	if (!caller || !caller.userToken) return false;
	return String(b.token || '') === md5(names.map(n => str(b[n])).join('') + caller.userToken);
}

function now() {
	const d = new Date(), p = n => String(n).padStart(2, '0');
	return `${d.getFullYear()}-${p(d.getMonth() + 1)}-${p(d.getDate())} ${p(d.getHours())}:${p(d.getMinutes())}`;
}

function dayNum(s) {
	const m = /^(\d+)-(\d+)-(\d+)/.exec(String(s));
	return m ? (+m[1]) * 10000 + (+m[2]) * 100 + (+m[3]) : 0;
}

// items after the one whose key equals after ("0" or empty = from the start), page size 3
function page(list, key, after) {
	let start = 0;
	if (after !== undefined && after !== null && String(after) !== '0' && String(after) !== '') {
		const i = list.findIndex(x => x[key] === String(after));
		if (i < 0) return [];
		start = i + 1;
	}
	return list.slice(start, start + 3);
}

// the user's team: the one given, else the team that has the user as a member
const teamOf = u => u.teamName || (S.teams.find(t => t.members.some(m => m.uid === u.uId)) || {}).cname || '';

const actItem = a => ({ actId: a.actId, cname: a.cname, beginDate: a.beginDate, address: a.address,
	description: a.description, logoUrl: a.logoUrl, actType: a.actType });

function addComment(uid, actId, cname, cuId, msg, score) {
	S.comments.push({ uId: uid, actId, cname, cuId: str(cuId), msg: str(msg), addDate: now(), score: str(score) });
}

// checks every listed id is a member of the activity; returns an error answer or null
function checkMembers(a, list) {
	if (!a) return { opResult: '0', msg: '活动不存在' };
	const bad = list.find(id => !a.members.some(m => m.uid === id));
	return bad ? { opResult: '0', msg: '用户' + bad + '未报名该活动' } : null;
}

function addHours(b, cname, actId, okMsg) {
	const list = ids(b.uId), h = String(b.hour === undefined ? '' : b.hour);
	if (!/^\d+$/.test(h) || +h <= 0) return { opResult: '0', msg: '服务时长须为正整数' };
	if (list.some(id => !user(id))) return { opResult: '0', msg: '用户不存在' };
	for (const id of list) {
		const u = user(id);
		u.hours = String((+u.hours || 0) + (+h));
		addComment(id, actId, cname, b.cUserId, b.comment, b.score);
	}
	return { opResult: '1', msg: okMsg };
}

const api = {
	'/api/login.jsp'(b) {
		const u = S.users.find(x => x.username === String(b.username));
		const fail = r => ({ loginResult: r, uId: '', userType: '', userToken: '' });
		if (!u || u.password !== String(b.password)) return fail('-1');
		if (u.userType !== String(b.userType)) return fail('-10');
		u.userToken = crypto.randomBytes(16).toString('hex');
		return { loginResult: '1', uId: u.uId, userType: u.userType, userToken: u.userToken };
	},
	'/api/regist1.jsp'(b) {
		const [n, p, e] = [b.username, b.password, b.email].map(v => (v === undefined || v === null ? '' : String(v)));
		if (!n || !p || !e) return { uId: '-1', result: '请填写完整信息' };
		if (S.users.some(u => u.username === n)) return { uId: '-1', result: '用户名已存在' };
		const uId = String(Math.max(...S.users.filter(u => u.userType === '1').map(u => +u.uId)) + 1);
		S.users.push({ uId, username: n, password: p, email: e, userType: '1', cname: n, teamName: '', hours: '0', userToken: '' });
		return { uId, result: '注册成功' };
	},
	'/api/getList.jsp': b => (Object.prototype.hasOwnProperty.call(S.lists, str(b.typeName)) ? S.lists[b.typeName] : []),
	'/api/getDept.jsp': b => S.depts.filter(d => d.parentDeptId === str(b.parentDeptId))
		.map(d => ({ deptId: d.deptId, deptName: d.deptName })),
	'/api/regist2.jsp'(b) {
		const u = user(b.uid);
		if (!u) return { uId: '-1', result: '用户不存在' };
		if (!b.trueName) return { uId: '-1', result: '信息不完整' };
		const profile = Object.assign({}, b);
		delete profile.uid;
		u.profile = profile;
		u.cname = String(b.trueName);
		return { uId: u.uId, result: '提交成功' };
	},
	'/api/actList.jsp'(b) {
		if (!tokenOk(b, ['uId'])) return TOKEN_FAIL;
		const u = user(b.uId);
		const mine = u.userType === '10' || u.userType === '40' ? S.activities.filter(a => a.managerId === u.uId) : [];
		return { teamName: u.teamName || '', activeList: mine.map(actItem) };
	},
	'/api/actUser.jsp'(b) {
		if (!tokenOk(b, ['uId', 'actId'])) return TOKEN_FAIL;
		const a = act(b.actId);
		if (!a) return { actType: '', member: [] };
		return { actType: a.actType, member: a.members.map(m => ({ uid: m.uid,
			imgUrl: 'http://volunteer.example/img/u' + m.uid + '.png', cname: (user(m.uid) || {}).cname || '',
			hasSignIn: m.hasSignIn, hasSignOut: m.hasSignOut, allowShow: m.allowShow })) };
	},
	'/api/signIn.jsp'(b) {
		if (!tokenOk(b, ['userId', 'actId'])) return TOKEN_FAIL;
		const a = act(b.actId), list = ids(b.uId);
		const err = checkMembers(a, list);
		if (err) return err;
		a.members.filter(m => list.includes(m.uid)).forEach(m => { m.hasSignIn = '1'; });
		return { opResult: '1', msg: '签入成功' };
	},
	'/api/signOut.jsp'(b) {
		if (!tokenOk(b, ['cUserId', 'actId', 'comment', 'score'])) return TOKEN_FAIL;
		const a = act(b.actId), list = ids(b.uId);
		const err = checkMembers(a, list);
		if (err) return err;
		a.members.filter(m => list.includes(m.uid)).forEach(m => { m.hasSignOut = '1'; });
		list.forEach(id => addComment(id, a.actId, a.cname, b.cUserId, b.comment, b.score));
		return { opResult: '1', msg: '签出成功' };
	},
	'/api/addHours.jsp'(b) {
		if (!tokenOk(b, ['deptUserId', 'hour', 'comment', 'score', 'deptUserId'])) return TOKEN_FAIL;
		return addHours(b, user(b.deptUserId).teamName || '', '', '添加成功');
	},
	'/api/baseAddHours.jsp'(b) {
		if (!tokenOk(b, ['cUserId', 'actId', 'hour', 'comment', 'score'])) return TOKEN_FAIL;
		const a = act(b.actId);
		if (!a) return { opResult: '0', msg: '活动不存在' };
		return addHours(b, a.cname, a.actId, '添加时长成功');
	},
	'/api/allActList.jsp'(b) {
		const area = b.areaId ? String(b.areaId) : '0', st = b.serviceType ? String(b.serviceType) : '';
		const day = b.date ? dayNum(b.date) : 0;
		const list = S.activities.filter(a => (area === '0' || a.areaId === area) &&
			(st === '' || a.serviceType === st) && (!day || dayNum(a.beginDate) >= day));
		return page(list, 'actId', b.actId).map(a => Object.assign(actItem(a), { onlySelfTeamSignUp: a.onlySelfTeamSignUp }));
	},
	'/api/areaList.jsp': () => S.areas,
	'/api/serviceTypeList.jsp': () => S.serviceTypes,
	'/api/actAddUser.jsp'(b) {
		if (!tokenOk(b, ['uId', 'actId', 'allowShow', 'joinText'])) return TOKEN_FAIL;
		const a = act(b.actId), uid = String(b.uId);
		if (!a) return { opResult: '0', msg: '活动不存在' };
		if (a.members.some(m => m.uid === uid)) return { opResult: '0', msg: '您已报名该活动' };
		a.members.push({ uid, hasSignIn: '0', hasSignOut: '0', allowShow: String(b.allowShow ?? ''), joinText: String(b.joinText ?? '') });
		return { opResult: '1', msg: '报名成功' };
	},
	'/api/allTeamList.jsp'(b) {
		const area = b.areaId ? String(b.areaId) : '0';
		return page(S.teams.filter(t => area === '0' || t.areaId === area), 'teamId', b.teamId)
			.map(t => ({ teamId: t.teamId, cname: t.cname, regDate: t.regDate, linkman: t.linkman,
				phone: t.phone, allowJoin: t.allowJoin, logoUrl: t.logoUrl }));
	},
	'/api/teamAddUser.jsp'(b) {
		if (!tokenOk(b, ['uId', 'teamId', 'allowShow', 'joinText'])) return TOKEN_FAIL;
		const t = S.teams.find(x => x.teamId === String(b.teamId)), uid = String(b.uId);
		if (!t) return { opResult: '0', msg: '团队不存在' };
		if (t.members.some(m => m.uid === uid)) return { opResult: '0', msg: '您已加入该团队' };
		t.members.push({ uid, allowShow: String(b.allowShow ?? ''), joinText: String(b.joinText ?? '') });
		return { opResult: '1', msg: '申请加入成功' };
	},
	'/api/myActList.jsp'(b) {
		if (!tokenOk(b, ['uId'])) return TOKEN_FAIL;
		const uid = String(b.uId), u = user(uid);
		return { teamName: teamOf(u),
			activeList: S.activities.filter(a => a.members.some(m => m.uid === uid)).map(actItem) };
	},
	'/api/commentList.jsp'(b) {
		if (!tokenOk(b, ['uId'])) return TOKEN_FAIL;
		return S.comments.filter(c => c.uId === String(b.uId))
			.map(c => ({ actId: c.actId, cname: c.cname, cuId: c.cuId, msg: c.msg, addDate: c.addDate, score: c.score }));
	},
	'/Api/News/newslist': b => ({ code: '0', result: page(S.news, 'newsid', b.newsid)
		.map(n => ({ newsid: n.newsid, title: n.title, abs: n.abs, dateline: n.dateline })) }),
	'/Api/News/news'(b) {
		const n = S.news.find(x => x.newsid === String(b.newsid));
		if (!n) return { code: '1', result: '' };
		return { code: '0', result: { newsid: n.newsid, title: n.title, body: n.body, source: n.source,
			dateline: n.dateline, imgs: n.imgs, videos: n.videos } };
	}
};

// the pages the app opens in its web views (GET, query parameters); null = refused
const esc = v => str(v).replace(/[&<>"]/g, c => ({ '&': '&amp;', '<': '&lt;', '>': '&gt;', '"': '&quot;' })[c]);
const html = (title, lines) => `<!DOCTYPE html><html><head><meta charset="utf-8"><title>${esc(title)}</title></head>` +
	`<body><h1>${esc(title)}</h1>${lines.map(l => `<p>${esc(l)}</p>`).join('')}</body></html>`;
const pages = {
	'/api/chestcard.jsp'(q) {
		if (!tokenOk(q, ['uid'])) return null;
		const u = user(q.uid);
		return html('志愿者胸卡', ['姓名：' + u.cname, '编号：' + u.uId, '团队：' + teamOf(u), '服务时长：' + u.hours + '小时']);
	},
	'/api/goods_forward.jsp'(q) {
		const u = user(q.uid), mine = q.f === 'my_goods';
		if (!u || (!mine && !tokenOk(q, ['uid']))) return null;
		return html(mine ? '我的福利' : '积分兑换', ['用户：' + u.cname, '服务时长：' + u.hours + '小时']);
	}
};

// tiny PNG encoder: solid colour, RGB, 8 bit
const CRC = Array.from({ length: 256 }, (_, n) => {
	let c = n;
	for (let k = 0; k < 8; k++) c = c & 1 ? 0xedb88320 ^ (c >>> 1) : c >>> 1;
	return c >>> 0;
});
function crc32(buf) {
	let c = 0xffffffff;
	for (const x of buf) c = CRC[(c ^ x) & 0xff] ^ (c >>> 8);
	return (c ^ 0xffffffff) >>> 0;
}
function chunk(type, data) {
	const len = Buffer.alloc(4), crc = Buffer.alloc(4), td = Buffer.concat([Buffer.from(type, 'ascii'), data]);
	len.writeUInt32BE(data.length);
	crc.writeUInt32BE(crc32(td));
	return Buffer.concat([len, td, crc]);
}
function png(name, size) {
	const rgb = crypto.createHash('md5').update(name).digest().subarray(0, 3);
	const ihdr = Buffer.alloc(13);
	ihdr.writeUInt32BE(size, 0);
	ihdr.writeUInt32BE(size, 4);
	ihdr.set([8, 2, 0, 0, 0], 8);
	const row = Buffer.alloc(1 + size * 3);
	for (let x = 0; x < size; x++) rgb.copy(row, 1 + x * 3);
	const raw = Buffer.concat(Array(size).fill(row));
	return Buffer.concat([Buffer.from([0x89, 0x50, 0x4e, 0x47, 0x0d, 0x0a, 0x1a, 0x0a]),
		chunk('IHDR', ihdr), chunk('IDAT', zlib.deflateSync(raw)), chunk('IEND', Buffer.alloc(0))]);
}

// what the app asks over plain HTTP; sign-in, registration and everything that carries a token come over TLS only
const OPEN = new Set(['/api/getList.jsp', '/api/getDept.jsp', '/api/allActList.jsp', '/api/areaList.jsp',
	'/api/serviceTypeList.jsp', '/api/allTeamList.jsp', '/Api/News/newslist', '/Api/News/news']);

function send(res, code, type, body) {
	const buf = Buffer.isBuffer(body) ? body : Buffer.from(body, 'utf8');
	res.writeHead(code, { 'Content-Type': type, 'Content-Length': buf.length });
	res.end(buf);
}

function handle(req, res) {
	const chunks = [];
	req.on('data', c => chunks.push(c));
	req.on('end', () => {
		let p;
		try { p = new URL(req.url, 'http://localhost').pathname; } catch (e) { p = ''; }
		const text = Buffer.concat(chunks).toString('utf8');
		const img = /^\/img\/(.+)\.png$/.exec(p);
		if (img) return send(res, 200, 'image/png', png(decodeURIComponent(img[1]), 32));
		if (p === '/_state') return send(res, 200, 'application/json; charset=utf-8', JSON.stringify(S));
		if ((pages[p] || api[p]) && !OPEN.has(p) && !req.socket.encrypted) return send(res, 403, 'text/plain; charset=utf-8', 'https only');
		if (pages[p]) {
			const out = pages[p](Object.fromEntries(new URL(req.url, 'http://localhost').searchParams));
			return send(res, out ? 200 : 403, 'text/html; charset=utf-8', out || html('拒绝访问', ['token验证失败或用户不存在']));
		}
		const h = api[p];
		if (!h) return send(res, 404, 'text/plain; charset=utf-8', 'not found');
		let body;
		if (p.startsWith('/Api/News/')) body = querystring.parse(text);
		else {
			try { body = JSON.parse(text); } catch (e) { body = null; }
			if (!body || typeof body !== 'object' || Array.isArray(body)) body = {};
		}
		send(res, 200, 'application/json; charset=utf-8', JSON.stringify(h(body)));
	});
}

// argv: [port] [PKCS#12 key store of the *.example certificate] [its password]. An https:// address comes
// through the proxy as a CONNECT tunnel, answered over TLS by the same routes.
const server = http.createServer(handle);
if (process.argv[3]) {
	const tls = https.createServer({ pfx: fs.readFileSync(process.argv[3]), passphrase: process.argv[4] }, handle);
	server.on('connect', (req, socket, head) => {
		socket.write('HTTP/1.1 200 Connection Established\r\n\r\n');
		if (head.length) socket.unshift(head);
		tls.emit('connection', socket);
	});
}
server.listen(process.argv[2] === undefined ? 8080 : +process.argv[2], '127.0.0.1', () => {
	console.log('listening ' + server.address().port);
});
